/*
 * Offers two buttons that both lead to StatuscatActivity. Each button records its label in the
 * static CategoryState.selectedCategory. If at least 60 seconds have passed since the time stored
 * under "mytime" in PrefsHelper, the button first shows a non-cancelable dialog and starts loading
 * an IronSource interstitial whose listener gets the dialog and the target screen. Otherwise
 * StatuscatActivity opens directly. On each resume the native ad from the shared AdState.nativeAd
 * slot is shown in the app_ad container.
 */
package maxy.whatsweb.scan.status2018;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

import unnamed.AdState;
import unnamed.AdUtils;
import unnamed.BaseActivity;
import unnamed.CategoryState;
import unnamed.InterstitialNavigator;
import unnamed.PrefsHelper;

public class HindiShayariMainActivity extends BaseActivity {
    public LinearLayout engButton, hindiButton;
    public static final int DEFAULT_INDEX = 0;
    public PrefsHelper sessionStore;

    /**
     * Uses the same AdState.nativeAd slot and google_native layout as DisplayEnglishActivity, so
     * an ad loaded on either screen is reused by the other.
     */
    public final void loadNativeAd(final Activity activity, final LinearLayout view) {
        view.removeAllViews();
        if (AdState.nativeAd != null) {
            View v = getLayoutInflater().inflate(R.layout.google_native, null);
            UnifiedNativeAdView adView = v.findViewById(R.id.ad_view);
            populateNativeAdView(AdState.nativeAd, adView);
            view.removeAllViews();
            view.addView(v);
        } else {
            AdUtils.loadAd(new AdLoader.Builder(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/NATIVE_AD_UNIT_ID")
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            // The ad is cached before it is displayed, so a later onResume on
                            // either screen skips the request.
                            AdState.nativeAd = unifiedNativeAd;
                            View v = getLayoutInflater().inflate(R.layout.google_native, null);
                            UnifiedNativeAdView adView = v.findViewById(R.id.ad_view);
                            populateNativeAdView(AdState.nativeAd, adView);
                            view.removeAllViews();
                            view.addView(v);
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            // A click drops the shared ad and loads a new one into this container.
                            AdState.nativeAd = null;
                            loadNativeAd(activity, view);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // On failure the container stays blank until the next onResume.
                            AdState.nativeAd = null;

                        }
                    })
                    .build());
        }
    }
    public void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Locate the view that will hold the media asset.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        // Ensure that the app has a media view before populating it.
        if (adView.getMediaView() != null) {
            // Populate the view that will hold the media asset.
            mediaView.setMediaContent(nativeAd.getMediaContent());

        }

        AdUtils.setupMediaViews(mediaView, ImageView.ScaleType.CENTER_CROP,
                adView, R.id.ad_headline, R.id.ad_body);

        // Hide the icon view when the ad has no icon.
        if (AdUtils.bindButtonAndGetIcon(nativeAd,
                (Button) AdUtils.resolveCallToAction(nativeAd,
                (TextView) AdUtils.resolveHeadline(nativeAd,
                (TextView) AdUtils.bindAssetViews(adView, R.id.ad_call_to_action, R.id.ad_app_icon, R.id.ad_price, R.id.ad_store), adView),
                adView)) == null) {
            // A null result from the icon helper removes the icon from the layout. Price and store
            // views below are only made INVISIBLE, keeping their space.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            AdUtils.resolveIcon(nativeAd, (ImageView) adView.getIconView(), adView, 0);
        }
        if(nativeAd.getPrice()==null){
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdUtils.resolvePriceView(adView, 0)).setText(nativeAd.getPrice());
        }

        if(nativeAd.getStore()==null){
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdUtils.resolveStoreView(adView, 0)).setText(nativeAd.getStore());
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainshayricategory);
        sessionStore = new PrefsHelper(HindiShayariMainActivity.this);
        final Animation blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_blink);
        Animation button_animation_bounce = AnimationUtils.loadAnimation(
                this, R.anim.anim_bounce);
        this.engButton = findViewById(R.id.btn_eng);
        this.engButton.startAnimation(button_animation_bounce);
        this.hindiButton = findViewById(R.id.btn_hindi);
        this.hindiButton.startAnimation(button_animation_bounce);
        engButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category is set before either navigation path starts.
                engButton.startAnimation(blinkAnimation);
                CategoryState.selectedCategory = "English Shayari";
                long currentTime = System.currentTimeMillis();
                // Epoch seconds, currently near 1.7 billion, still fit in an int, so the cast
                // keeps the value.
                int timeSec = (int) TimeUnit.MILLISECONDS.toSeconds(currentTime);

                int pastTime = sessionStore.read( "mytime");
                // For example, a stored 1000 and a current 1075 give 75, which is at least 60, so
                // the ad path is taken. A current 1030 gives 30, which opens the list directly.
                int totalTime = timeSec - pastTime;
                if (totalTime >= 60) {
                    final Dialog dialog = new Dialog(HindiShayariMainActivity.this);
                    View view = LayoutInflater.from(HindiShayariMainActivity.this).inflate(R.layout.dialog_ad, null);
                    dialog.setContentView(view);
                    // The dialog cannot be dismissed by back or outside taps. It is handed to
                    // InterstitialNavigator together with the target class, and this handler
                    // neither dismisses it nor starts StatuscatActivity on this path.
                    dialog.setCancelable(false);
                    dialog.show();
                    AdUtils.setWindowBackground(0, dialog.getWindow());
                    InterstitialNavigator listener = new InterstitialNavigator(HindiShayariMainActivity.this, dialog, StatuscatActivity.class);
                    // The listener is set before loadInterstitial, so the load result is reported
                    // to this navigator.
                    IronSource.setInterstitialListener(listener);
                    IronSource.loadInterstitial();

                } else {
                    Intent intent = new Intent(HindiShayariMainActivity.this, StatuscatActivity.class);
                    startActivity(intent);
                }
            }
        });
        hindiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hindiButton.startAnimation(blinkAnimation);
                long currentTime = System.currentTimeMillis();
                int timeSec = (int) TimeUnit.MILLISECONDS.toSeconds(currentTime);


                int pastTime = sessionStore.read( "mytime");
                int totalTime = timeSec - pastTime;
                // Same 60-second rule and the same target screen as the English button.
                if (totalTime >= 60) {
                    final Dialog dialog = new Dialog(HindiShayariMainActivity.this);
                    View view = LayoutInflater.from(HindiShayariMainActivity.this).inflate(R.layout.dialog_ad, null);
                    dialog.setContentView(view);
                    //show dialog

                    dialog.setCancelable(false);
                    dialog.show();
                    AdUtils.setWindowBackground(0, dialog.getWindow());
                    InterstitialNavigator listener = new InterstitialNavigator(HindiShayariMainActivity.this, dialog, StatuscatActivity.class);
                    IronSource.setInterstitialListener(listener);
                    IronSource.loadInterstitial();
                } else {
                    Intent intent = new Intent(HindiShayariMainActivity.this, StatuscatActivity.class);
                    startActivity(intent);

                }
                // Unlike the English button, the category is set after navigation is requested.
                // This still runs on the main thread before the new activity's onCreate gets to
                // run.
                CategoryState.selectedCategory = "Hindi Shayari";

            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the shared native ad on every resume and requests a new one when the slot is
        // empty.
        loadNativeAd(this, findViewById(R.id.app_ad));

    }
}
