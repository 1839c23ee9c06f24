/*
 * Puts one native ad into a screen's frame, reusing AdState.bannerAd so all screens share a single
 * loaded ad. Without a cached ad it builds an AdLoader: success caches the ad and shows it,
 * failure leaves the cache null so the next call tries again. show inflates the
 * google_native_banner layout and fills it through the AdUtils chain, where each call returns the
 * view the next one fills.
 */
package unnamed;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import maxy.whatsweb.scan.R;

/** Shows the shared native banner ad in a screen's banner slot. */
public class AdBannerLoader {

    /**
     * Shows the cached banner ad in the frame, or requests one when none is cached. The small
     * app-ad slot stays empty.
     */
    public static void loadBanner(final Activity activity, final FrameLayout frame, LinearLayout smallAd) {
        // A cached ad is shown at once and no request is made.
        if (AdState.bannerAd != null) {
            show(activity, frame, AdState.bannerAd);
            return;
        }
        AdLoader adLoader = new AdLoader.Builder(activity, "ca-app-pub-0000000000000000/0000000002")
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        // Cached before showing so later screens reuse this ad instead of loading
                        // another.
                        AdState.bannerAd = ad;
                        show(activity, frame, ad);
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        AdState.bannerAd = null;
                    }
                }).build();
        AdUtils.loadAd(adLoader);
    }

    public static void show(Activity activity, FrameLayout frame, UnifiedNativeAd ad) {
        // Inflated without a parent; it is attached to the frame only after its assets are filled.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.google_native_banner, null);
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        mediaView.setMediaContent(ad.getMediaContent());
        AdUtils.setupMediaAndTextViews(mediaView, ImageView.ScaleType.CENTER_CROP, adView, R.id.ad_headline, R.id.ad_body);
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // bindHeadline hands back the body view and bindBody the call-to-action view, so each
        // result is cast and fed to the next step.
        TextView body = (TextView) AdUtils.bindHeadline(ad, (TextView) adView.getHeadlineView(), adView);
        Button callToAction = (Button) AdUtils.bindBody(ad, body, adView);
        callToAction.setText(ad.getCallToAction());
        // setNativeAd comes after the asset views are registered.
        adView.setNativeAd(ad);
        // Clearing first keeps repeated calls from stacking ads in the frame.
        frame.removeAllViews();
        frame.addView(adView);
    }

    /**
     * Both names forward to loadBanner unchanged.
     */
    public static void load(Activity a, FrameLayout f, LinearLayout s) { loadBanner(a, f, s); }
    public static void loadAds(Activity a, FrameLayout f, LinearLayout s) { loadBanner(a, f, s); }
}
