/*
 * Full-screen activity that shows one native ad with continue and close buttons, and ignores the
 * back key. Each time it resumes, loadAd either reuses the native ad cached in AdState.nativeAd or
 * builds an AdLoader whose success callback stores the ad there and passes it to populateAd.
 * populateAd binds the ad's media, headline, body, call to action, icon, price and store to child
 * views of the UnifiedNativeAdView and then attaches the ad. The cache is cleared when the ad is
 * clicked or fails to load, so the next call fetches a new one.
 */
package maxy.whatsweb.scan.google;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import maxy.whatsweb.scan.R;

import unnamed.AdUtils;
import unnamed.BaseActivity;
import unnamed.ContinueClickListener;
import unnamed.CloseClickListener;
import unnamed.AdState;

public class NativeAdsShowActivity extends BaseActivity {

    /**
     * Visibility passed to the AdUtils helpers whenever an optional asset view is shown.
     */
    public static final int ASSET_VISIBILITY = View.VISIBLE;

    public final void loadAd(Activity activity, UnifiedNativeAdView adView) {
        // A cached ad skips the network request, and because the cache is a static field it also
        // outlives a recreated activity.
        if (AdState.nativeAd == null) {
            AdLoader adLoader = new AdLoader.Builder(activity, "ca-app-pub-0000000000000000/0000000001")
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            AdState.nativeAd = unifiedNativeAd;
                            populateAd(AdState.nativeAd, adView);
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            // After a click the shown ad is dropped and a replacement is requested
                            // into the same view.
                            AdState.nativeAd = null;
                            loadAd(activity, adView);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // Clearing the cache lets the next loadAd call start a fresh request
                            // instead of reusing a missing ad.
                            AdState.nativeAd = null;
                        }
                    }).build();

            AdUtils.loadNativeAd(adLoader);
        } else {
            populateAd(AdState.nativeAd, adView);
        }
    }

    public void populateAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView nativeAdView) {
        MediaView mediaView = nativeAdView.findViewById(R.id.ad_media);
        nativeAdView.setMediaView(mediaView);

        if (nativeAdView.getMediaView() != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }
        AdUtils.setupMediaAndTextViews(mediaView, ImageView.ScaleType.CENTER_CROP, nativeAdView, R.id.ad_headline, R.id.ad_body);
        // Each helper fills one asset and hands back the view for the next one.
        TextView bodyView = (TextView) AdUtils.applyHeadline(nativeAd, (TextView) AdUtils.bindRemainingAssetViews(nativeAdView, R.id.ad_call_to_action, R.id.ad_app_icon, R.id.ad_price, R.id.ad_store), nativeAdView);
        Button ctaButton = (Button) AdUtils.applyBody(nativeAd, bodyView, nativeAdView);

        // A null result from applyCallToAction hides the icon with GONE, so it takes no space;
        // otherwise the icon asset is bound and shown.
        if (AdUtils.applyCallToAction(nativeAd, ctaButton) == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            AdUtils.applyIcon(nativeAd, (ImageView) nativeAdView.getIconView(), nativeAdView, ASSET_VISIBILITY);
        }
        // A missing price or store uses INVISIBLE rather than GONE, so the view keeps its space in
        // the layout.
        if (nativeAd.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdUtils.showPriceView(nativeAdView, ASSET_VISIBILITY)).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdUtils.showStoreView(nativeAdView, ASSET_VISIBILITY)).setText(nativeAd.getStore());
        }
        // The ad is attached only after every asset view has been assigned and filled.
        nativeAdView.setNativeAd(nativeAd);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_native_ads_show);
        // Sets the shared AdState flag, which CategoryActivity reads.
        AdState.isActive = true;

        findViewById(R.id.tab_continue).setOnClickListener(new ContinueClickListener(this));
        findViewById(R.id.ad_call_close).setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen shows the cached ad again or retries
        // after a failed load.
        loadAd(this, findViewById(R.id.ad_view));
    }
}
