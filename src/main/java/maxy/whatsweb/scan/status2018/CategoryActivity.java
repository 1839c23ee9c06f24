/*
 * Menu of six status categories, each opening its own screen, with a native ad shown as a banner
 * in the app_ad container. Every category click plays a blink animation and compares the current
 * time in seconds with the value read under "mytime" from PrefsHelper. Once 60 or more seconds
 * have passed, a non-cancelable dialog is shown and an IronSource interstitial is loaded with an
 * InterstitialNavigator listener that receives the dialog and the target screen. Otherwise the
 * screen opens at once. loadBanner runs on every resume, reusing the ad cached in AdState.bannerAd
 * or requesting one and storing it there, and populateBanner binds it to an inflated banner view.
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

import unnamed.AdUtils;
import unnamed.InterstitialCallback;
import unnamed.BaseActivity;
import unnamed.AdState;
import unnamed.CategoryState;
import unnamed.PrefsHelper;
import unnamed.InterstitialNavigator;

public class CategoryActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Category buttons, looked up in onCreate; each plays the fade animation once and gets its own
     * click handler.
     */
    public LinearLayout englishButton;
    public LinearLayout hindiButton;
    public LinearLayout gujaratiButton;
    public LinearLayout marathiButton;
    public LinearLayout punjabiButton ;
    public LinearLayout hindiShayariButton;
    /**
     * Created in onCreate before any click handler can run; supplies the saved "mytime" value.
     */
    public PrefsHelper prefs;

    /**
     * Wraps this activity, the waiting dialog and the target screen class in an
     * InterstitialNavigator, which each click handler registers as the IronSource interstitial
     * listener.
     */
    public static InterstitialCallback createInterstitialListener(CategoryActivity activity, Dialog dialog, Class cls) {
        return new InterstitialNavigator(activity, dialog, cls);
    }

    public final void loadBanner(Activity activity, LinearLayout layout) {
        // Clearing first means each resume starts from an empty container.
        layout.removeAllViews();
        if (AdState.bannerAd == null) {
            boolean active = AdState.isActive;
            // The request is asynchronous, so the container stays empty until
            // onUnifiedNativeAdLoaded runs.
            AdLoader adLoader = new AdLoader.Builder(
                    activity, "ca-app-pub-0000000000000000/0000000002").
                    forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            AdState.bannerAd = unifiedNativeAd;
                            // Here the inflated root itself is cast to the ad view and added,
                            // whereas the cached branch below looks up R.id.ad_view inside the
                            // root and adds the root.
                            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.google_native_banner, null);
                            populateBanner(AdState.bannerAd, adView);
                            // Cleared again because the container may have been filled while the
                            // request was pending.
                            layout.removeAllViews();
                            layout.addView(adView);
                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            // Drops the clicked ad and immediately requests a new one into the
                            // same container.
                            AdState.bannerAd = null;
                            loadBanner(activity, layout);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // Leaves the cache empty so the next resume retries; the container
                            // stays empty in the meantime.
                            AdState.bannerAd = null;
                        }
                    }).build();
            AdUtils.loadNativeAd(adLoader);
        } else {
            // With a cached ad no request is made; a fresh banner view is inflated and filled
            // right away.
            View root = getLayoutInflater().inflate(R.layout.google_native_banner, null);
            UnifiedNativeAdView adView = root.findViewById(R.id.ad_view);
            populateBanner(AdState.bannerAd, adView);
            layout.removeAllViews();
            layout.addView(root);
        }
    }

    public void populateBanner(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        if (adView.getMediaView() != null) {
            mediaView.setMediaContent(ad.getMediaContent());
        }
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        TextView headlineView = adView.findViewById(R.id.ad_headline);
        TextView notificationText = adView.findViewById(R.id.ad_notification_view);
        TextView body = adView.findViewById(R.id.ad_body);
        Button calltoaction = adView.findViewById(R.id.ad_call_to_action);
        // Registering the views lets the ad view know which child holds each asset, and the
        // AdUtils helpers then read the headline view back from it.
        adView.setHeadlineView(headlineView);
        adView.setBodyView(body);
        adView.setCallToActionView(calltoaction);

        // Each helper fills one asset and hands back the view for the next one.
        TextView bodyView = (TextView) AdUtils.applyHeadline(ad, (TextView) adView.getHeadlineView(), adView);
        Button button = (Button) AdUtils.applyBody(ad, bodyView, adView);
        // Unlike NativeAdsShowActivity, the call-to-action text is set directly here, and no icon,
        // price or store is bound.
        button.setText(ad.getCallToAction());

        // Attached last, after all asset views are set.
        adView.setNativeAd(ad);
    }

    @Override
    public void onBackPressed() {
        // Back simply closes this screen and returns to whatever started it.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        // myAnim plays once on all six buttons at startup; myAnims plays on whichever button is
        // tapped.
        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.anim_alpha);
        final Animation myAnims = AnimationUtils.loadAnimation(this, R.anim.anim_blink);

        prefs = new PrefsHelper(CategoryActivity.this);

        englishButton = findViewById(R.id.btn_eng);
        hindiButton = findViewById(R.id.btn_hindi);
        gujaratiButton = findViewById(R.id.btn_gujrati);
        marathiButton = findViewById(R.id.btn_marathi);
        punjabiButton = findViewById(R.id.btn_punjabi);
        hindiShayariButton = findViewById(R.id.btn_hindishayari);

        englishButton.startAnimation(myAnim);
        hindiButton.startAnimation(myAnim);
        gujaratiButton.startAnimation(myAnim);
        marathiButton.startAnimation(myAnim);
        punjabiButton.startAnimation(myAnim);
        hindiShayariButton.startAnimation(myAnim);

        englishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(myAnims);
                // Only the English and Hindi handlers set selectedCategory. Both open
                // StatuscatActivity, so this value is what differs between them.
                CategoryState.selectedCategory = "English Status";
                // Seconds since the epoch, narrowed to int so it can be subtracted from the int
                // read under "mytime".
                int currentTimeInSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                int savedSeconds = prefs.getInt("mytime");
                // Seconds elapsed since the saved time. For example, now 1,000,100 and saved
                // 1,000,050 give 50, which is below the threshold, so the screen opens without an
                // ad.
                int remainingSeconds = currentTimeInSeconds - savedSeconds;

                boolean active = AdState.isActive;
                // At 60 or more seconds an interstitial is attempted. For example, saved 1,000,000
                // and now 1,000,075 give 75.
                if (remainingSeconds >= 60) {
                    Dialog adDialog = new Dialog(CategoryActivity.this);
                    adDialog.setContentView(LayoutInflater.from(CategoryActivity.this).inflate(R.layout.dialog_ad, null));
                    // Non-cancelable, so back or an outside tap cannot dismiss the dialog while
                    // the ad loads.
                    adDialog.setCancelable(false);
                    adDialog.show();
                    AdUtils.setWindowBackground(0, adDialog.getWindow());

                    // The listener is set before loadInterstitial, so the load callbacks reach the
                    // navigator for this button's target.
                    IronSource.setInterstitialListener(createInterstitialListener(CategoryActivity.this, adDialog, StatuscatActivity.class));
                    IronSource.loadInterstitial();
                } else {
                    // Within 60 seconds of the saved time the screen opens directly, with no
                    // dialog or ad.
                    startActivity(new Intent(CategoryActivity.this, StatuscatActivity.class));
                }
            }
        });

        hindiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(myAnims);
                // Same 60-second gate as the English handler, also leading to StatuscatActivity.
                CategoryState.selectedCategory = "Hindi Status";
                int secondsNow = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                int savedSeconds = prefs.getInt("mytime");
                int remainingSeconds = secondsNow - savedSeconds;

                boolean active = AdState.isActive;
                if (remainingSeconds >= 60) {
                    Dialog adDialog = new Dialog(CategoryActivity.this);
                    adDialog.setContentView(LayoutInflater.from(CategoryActivity.this).inflate(R.layout.dialog_ad, null));
                    adDialog.setCancelable(false);
                    adDialog.show();
                    AdUtils.setWindowBackground(0, adDialog.getWindow());

                    IronSource.setInterstitialListener(createInterstitialListener(CategoryActivity.this, adDialog, StatuscatActivity.class));
                    IronSource.loadInterstitial();
                } else {
                    startActivity(new Intent(CategoryActivity.this, StatuscatActivity.class));
                }
            }
        });

        gujaratiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(myAnims);
                // Same 60-second gate. This handler leaves selectedCategory unchanged and targets
                // GujaratiCategoryActivity.
                int secondsNow = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                int savedSeconds = prefs.getInt("mytime");
                int remainingSeconds = secondsNow - savedSeconds;

                boolean active = AdState.isActive;
                if (remainingSeconds >= 60) {
                    Dialog adDialog = new Dialog(CategoryActivity.this);
                    adDialog.setContentView(LayoutInflater.from(CategoryActivity.this).inflate(R.layout.dialog_ad, null));
                    adDialog.setCancelable(false);
                    adDialog.show();
                    AdUtils.setWindowBackground(0, adDialog.getWindow());

                    IronSource.setInterstitialListener(createInterstitialListener(CategoryActivity.this, adDialog, GujaratiCategoryActivity.class));
                    IronSource.loadInterstitial();
                } else {
                    startActivity(new Intent(CategoryActivity.this, GujaratiCategoryActivity.class));
                }
            }
        });

        marathiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(myAnims);
                // Same 60-second gate, targeting MarathiCategoryActivity, with selectedCategory
                // left as it was.
                int secondsNow = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                int savedSeconds = prefs.getInt("mytime");
                int remainingSeconds = secondsNow - savedSeconds;

                boolean active = AdState.isActive;
                if (remainingSeconds >= 60) {
                    Dialog adDialog = new Dialog(CategoryActivity.this);
                    adDialog.setContentView(LayoutInflater.from(CategoryActivity.this).inflate(R.layout.dialog_ad, null));
                    adDialog.setCancelable(false);
                    adDialog.show();
                    AdUtils.setWindowBackground(0, adDialog.getWindow());

                    IronSource.setInterstitialListener(createInterstitialListener(CategoryActivity.this, adDialog, MarathiCategoryActivity.class));
                    IronSource.loadInterstitial();
                } else {
                    startActivity(new Intent(CategoryActivity.this, MarathiCategoryActivity.class));
                }
            }
        });

        punjabiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(myAnims);
                // Same 60-second gate, targeting PunjabiCategoryActivity, with selectedCategory
                // left as it was.
                int secondsNow = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                int savedSeconds = prefs.getInt("mytime");
                int remainingSeconds = secondsNow - savedSeconds;

                boolean active = AdState.isActive;
                if (remainingSeconds >= 60) {
                    Dialog adDialog = new Dialog(CategoryActivity.this);
                    adDialog.setContentView(LayoutInflater.from(CategoryActivity.this).inflate(R.layout.dialog_ad, null));
                    adDialog.setCancelable(false);
                    adDialog.show();
                    AdUtils.setWindowBackground(0, adDialog.getWindow());

                    IronSource.setInterstitialListener(createInterstitialListener(CategoryActivity.this, adDialog, PunjabiCategoryActivity.class));
                    IronSource.loadInterstitial();
                } else {
                    startActivity(new Intent(CategoryActivity.this, PunjabiCategoryActivity.class));
                }
            }
        });

        hindiShayariButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(myAnims);
                // Same 60-second gate, targeting HindiShayariMainActivity, with selectedCategory
                // left as it was.
                int secondsNow = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                int savedSeconds = prefs.getInt("mytime");
                int remainingSeconds = secondsNow - savedSeconds;

                boolean active = AdState.isActive;
                if (remainingSeconds >= 60) {
                    Dialog adDialog = new Dialog(CategoryActivity.this);
                    adDialog.setContentView(LayoutInflater.from(CategoryActivity.this).inflate(R.layout.dialog_ad, null));
                    adDialog.setCancelable(false);
                    adDialog.show();
                    AdUtils.setWindowBackground(0, adDialog.getWindow());

                    IronSource.setInterstitialListener(createInterstitialListener(CategoryActivity.this, adDialog, HindiShayariMainActivity.class));
                    IronSource.loadInterstitial();
                } else {
                    startActivity(new Intent(CategoryActivity.this, HindiShayariMainActivity.class));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        LinearLayout layout = findViewById(R.id.app_ad);
        // Runs on every resume, so the banner is rebuilt in the container, using the cached ad
        // when there is one.
        loadBanner(this, layout);
    }
}
