/*
 * Shows six category tiles and opens the matching screen for each tile. When at least 60 seconds
 * have passed since the time stored under the "mytime" preference, an interstitial ad comes before
 * the navigation. On that ad path, a tile shows a non-cancelable waiting dialog, registers an
 * InterstitialNavigator as the IronSource interstitial listener, and only then starts the
 * interstitial load. The navigator carries both the dialog and the target screen class. Otherwise
 * the tile starts the target screen at once. A native ad is kept in the app_ad container through
 * the same static AdState.nativeAd cache the other screens use, and it is rebuilt on every resume.
 */
package maxy.whatsweb.scan.whatsdeleted.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ironsource.mediationsdk.IronSource;

import java.util.concurrent.TimeUnit;

import maxy.whatsweb.scan.R;
import maxy.whatsweb.scan.StatusShowActivity;
import maxy.whatsweb.scan.whatsdeleted.fragment.MaxyChatFragment;
import maxy.whatsweb.scan.whatsdeleted.fragment.MaxyDocumentFragment;
import maxy.whatsweb.scan.whatsdeleted.fragment.MaxyImageFragment;
import maxy.whatsweb.scan.whatsdeleted.fragment.MaxyVideoFragment;
import maxy.whatsweb.scan.whatsdeleted.fragment.MaxyVoiceFragment;

import unnamed.AdState;
import unnamed.AdUtils;
import unnamed.BaseActivity;
import unnamed.InterstitialNavigator;
import unnamed.InterstitialCallback;
import unnamed.PrefsHelper;

public class HomeActivity extends BaseActivity {
    public static final int defaultValue = 0;
    public LinearLayout chatLayout, imageLayout, videoLayout, documentLayout, voiceLayout, statusLayout;

    /**
     * Created in onCreate before any listener is attached. Every tile reads the stored "mytime"
     * value through it.
     */
    public PrefsHelper prefsHelper;

    /**
     * Follows the same flow as the other screens. It clears the container, then either reuses
     * AdState.nativeAd or requests a new ad and caches it when it loads. A click or a load failure
     * clears the shared cache for every screen.
     */
    public final void loadNativeAd(Activity mActivity, LinearLayout container) {

        container.removeAllViews();
        if (AdState.nativeAd == null) {
            String id = "ca-app-pub-0000000000000000/0000000000";
            AdLoader.Builder builder = new AdLoader.Builder(mActivity, id)
                    .forUnifiedNativeAd(nativeAd -> {
                        // Show the ad.
                        AdState.nativeAd = nativeAd;
                        View adView = getLayoutInflater()
                                .inflate(R.layout.google_native, null);

                        populateAdView(AdState.nativeAd, adView.findViewById(R.id.ad_view));

                        // Cleared again in case another call filled the container while this
                        // request was pending.
                        container.removeAllViews();
                        container.addView(adView);
                    }).withAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // A clicked ad is used up, so load a fresh one
                    AdState.nativeAd = null;
                    // With the cache just cleared, this recursive call requests a replacement into
                    // the same container.
                    loadNativeAd(mActivity, container);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    super.onAdFailedToLoad(error);
                    // The container, emptied at the start of loadNativeAd, stays empty until the
                    // next resume.
                    AdState.nativeAd = null;
                }
            });


            AdUtils.loadAd(builder.build());
        } else {
            View adView = getLayoutInflater()
                    .inflate(R.layout.google_native, null);

            populateAdView(AdState.nativeAd, adView.findViewById(R.id.ad_view));
            container.removeAllViews();
            container.addView(adView);
        }

    }

    public void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        if (adView.getMediaView() != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }
        AdUtils.setupMediaView(mediaView, ImageView.ScaleType.CENTER_CROP, adView, R.id.ad_headline, R.id.ad_body);
        // The headline and call-to-action are bound through nested AdUtils calls, innermost first.
        // A null result from the outermost call hides the icon with GONE; otherwise the icon is
        // bound.
        if (AdUtils.showCallToAction(nativeAd,
                (Button) AdUtils.bindCallToAction(nativeAd,
                        (TextView) AdUtils.bindHeadline(nativeAd,
                                (TextView) AdUtils.findFirstView(adView, R.id.ad_call_to_action, R.id.ad_app_icon, R.id.ad_price, R.id.ad_store),
                                adView),
                        adView)) == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            AdUtils.bindAdIcon(nativeAd, (ImageView) adView.getIconView(), adView, 0);
        }

        // A null price or store uses INVISIBLE rather than GONE, so the ad layout keeps its shape.
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdUtils.showPriceView(adView, 0)).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdUtils.showStoreView(adView, 0)).setText(nativeAd.getStore());
        }


        // Done after all asset views are bound, so the ad is registered on the finished view.
        adView.setNativeAd(nativeAd);

    }

    @Override
    public void onBackPressed() {
        // Finishes this screen directly, without calling the superclass handler.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Must exist before any tile is tapped, because every listener reads "mytime" through it.
        prefsHelper = new PrefsHelper(this);

        chatLayout = findViewById(R.id.layoutChat);
        imageLayout = findViewById(R.id.layoutImage);
        videoLayout = findViewById(R.id.layoutVideo);
        documentLayout = findViewById(R.id.layoutDocument);
        voiceLayout = findViewById(R.id.layoutVoice);
        statusLayout = findViewById(R.id.layoutStatus);


        chatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Current epoch seconds minus the stored "mytime" value, cast to int. For example,
                // a stored value of 1000 and a current time of 1065 give 65, which takes the ad
                // path. A current time of 1030 gives 30, which opens the screen directly.
                int sec = (int) (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - prefsHelper.getInt("mytime"));         // here check time (in second)
                // The check is inclusive, so a gap of exactly 60 seconds already shows the ad.
                if (sec >= 60) {
                    Dialog myDialog = new Dialog(HomeActivity.this);
                    myDialog.setContentView(LayoutInflater.from(HomeActivity.this).inflate(R.layout.dialog_ad, null));
                    // Because the dialog is non-cancelable, neither the back key nor a tap outside
                    // dismisses it. It is handed to the navigator below along with the target
                    // class.
                    myDialog.setCancelable(false);
                    myDialog.show();
                    AdUtils.setWindowBackground(0, myDialog.getWindow());
                    // The listener is registered before the load starts, so the load's callbacks
                    // reach the navigator built for this tile. Each tap replaces the single
                    // listener that an earlier tap registered.
                    IronSource.setInterstitialListener(createInterstitialListener(HomeActivity.this, myDialog, MaxyChatFragment.class));
                    IronSource.loadInterstitial();


                } else {
                    // Within 60 seconds of the stored time, the screen opens with no dialog and no
                    // ad.
                    Intent intent = new Intent(HomeActivity.this, MaxyChatFragment.class);
                    startActivity(intent);
                }
            }
        });

        // The steps match the chat tile; only the target class passed to the navigator and the
        // intent differs.
        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int sec = (int) (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - prefsHelper.getInt("mytime"));         // here check time (in second)

                if (sec >= 60) {
                    Dialog myDialog = new Dialog(HomeActivity.this);
                    myDialog.setContentView(LayoutInflater.from(HomeActivity.this).inflate(R.layout.dialog_ad, null));
                    myDialog.setCancelable(false);
                    myDialog.show();
                    AdUtils.setWindowBackground(0, myDialog.getWindow());
                    IronSource.setInterstitialListener(createInterstitialListener(HomeActivity.this, myDialog, MaxyImageFragment.class));
                    IronSource.loadInterstitial();


                } else {
                    Intent intent = new Intent(HomeActivity.this, MaxyImageFragment.class);
                    startActivity(intent);
                }
            }
        });

        // Same time-gated flow, with MaxyVideoFragment as the target.
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int sec = (int) (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - prefsHelper.getInt("mytime"));         // here check time (in second)

                if (sec >= 60) {
                    Dialog myDialog = new Dialog(HomeActivity.this);
                    myDialog.setContentView(LayoutInflater.from(HomeActivity.this).inflate(R.layout.dialog_ad, null));
                    myDialog.setCancelable(false);
                    myDialog.show();
                    AdUtils.setWindowBackground(0, myDialog.getWindow());
                    IronSource.setInterstitialListener(createInterstitialListener(HomeActivity.this, myDialog, MaxyVideoFragment.class));
                    IronSource.loadInterstitial();


                } else {
                    Intent intent = new Intent(HomeActivity.this, MaxyVideoFragment.class);
                    startActivity(intent);
                }
            }
        });

        // Same time-gated flow, with MaxyDocumentFragment as the target.
        documentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int sec = (int) (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - prefsHelper.getInt("mytime"));         // here check time (in second)

                if (sec >= 60) {
                    Dialog myDialog = new Dialog(HomeActivity.this);
                    myDialog.setContentView(LayoutInflater.from(HomeActivity.this).inflate(R.layout.dialog_ad, null));
                    myDialog.setCancelable(false);
                    myDialog.show();
                    AdUtils.setWindowBackground(0, myDialog.getWindow());
                    IronSource.setInterstitialListener(createInterstitialListener(HomeActivity.this, myDialog, MaxyDocumentFragment.class));
                    IronSource.loadInterstitial();


                } else {
                    Intent intent = new Intent(HomeActivity.this, MaxyDocumentFragment.class);
                    startActivity(intent);
                }
            }
        });

        // Same time-gated flow, with MaxyVoiceFragment as the target.
        voiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int sec = (int) (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - prefsHelper.getInt("mytime"));         // here check time (in second)

                if (sec >= 60) {
                    Dialog myDialog = new Dialog(HomeActivity.this);
                    myDialog.setContentView(LayoutInflater.from(HomeActivity.this).inflate(R.layout.dialog_ad, null));
                    myDialog.setCancelable(false);
                    myDialog.show();
                    AdUtils.setWindowBackground(0, myDialog.getWindow());
                    IronSource.setInterstitialListener(createInterstitialListener(HomeActivity.this, myDialog, MaxyVoiceFragment.class));
                    IronSource.loadInterstitial();


                } else {
                    Intent intent = new Intent(HomeActivity.this, MaxyVoiceFragment.class);
                    startActivity(intent);
                }
            }
        });

        // The status tile goes through the same gate but targets StatusShowActivity.
        statusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int sec = (int) (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - prefsHelper.getInt("mytime"));         // here check time (in second)

                if (sec >= 60) {
                    Dialog myDialog = new Dialog(HomeActivity.this);
                    myDialog.setContentView(LayoutInflater.from(HomeActivity.this).inflate(R.layout.dialog_ad, null));
                    myDialog.setCancelable(false);
                    myDialog.show();
                    AdUtils.setWindowBackground(0, myDialog.getWindow());
                    IronSource.setInterstitialListener(createInterstitialListener(HomeActivity.this, myDialog, StatusShowActivity.class));
                    IronSource.loadInterstitial();


                } else {
                    Intent intent = new Intent(HomeActivity.this, StatusShowActivity.class);
                    startActivity(intent);
                }
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds the native ad each time the screen comes back, for example after a category
        // screen closes.
        loadNativeAd(this, findViewById(R.id.app_ad));


    }

    /**
     * Static factory that wraps an InterstitialNavigator for one tap. The raw Class parameter
     * accepts any target screen class.
     */
    public static InterstitialCallback createInterstitialListener(HomeActivity activity, Dialog myDialog,
                                                                  Class cls) {
        return new InterstitialNavigator(activity, myDialog, cls);
    }


}
