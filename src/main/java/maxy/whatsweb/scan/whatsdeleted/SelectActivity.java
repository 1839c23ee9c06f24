/*
 * Shows a two-choice menu screen and keeps a native ad in its ad container. One panel opens
 * HomeActivity and the other opens MaxyDownloadsActivity, both with plain intents that carry no
 * extras. On every resume, loadNativeAd either reuses the ad held in the static AdState.nativeAd
 * field or requests a new one, and populateAdView binds that ad into an inflated layout. Because
 * the field is static, an ad cached by another screen shows here without a new request, and
 * clearing it here makes the next screen load afresh.
 */
package maxy.whatsweb.scan.whatsdeleted;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

import maxy.whatsweb.scan.R;
import maxy.whatsweb.scan.whatsdeleted.activity.HomeActivity;
import maxy.whatsweb.scan.whatsdeleted.activity.MaxyDownloadsActivity;

import unnamed.AdState;
import unnamed.AdUtils;
import unnamed.BaseActivity;

public class SelectActivity extends BaseActivity {
    public static final int defaultValue = 0;

    public LinearLayout deletedLayout, myDownloadLayout;


    /**
     * Clears the container first so that no earlier ad view stays visible while a request is
     * pending. If the request fails, the container stays empty. When an ad is cached, the view is
     * built at once. Otherwise the loaded ad is stored in AdState.nativeAd before it is shown.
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

                        // Cleared again because the container may have been filled between the
                        // request and this callback, for example by another call that found the
                        // cached ad.
                        container.removeAllViews();
                        container.addView(adView);
                    }).withAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // A clicked ad is used up, so load a fresh one
                    AdState.nativeAd = null;
                    // Because the cache was just set to null, this recursive call takes the
                    // loading branch and puts a fresh ad into the same container.
                    loadNativeAd(mActivity, container);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    super.onAdFailedToLoad(error);
                    // The container stays empty until the next resume calls loadNativeAd again.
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
        // The headline and call-to-action views are bound through nested AdUtils calls, innermost
        // first. If the outermost call returns null, the icon view is hidden with GONE; otherwise
        // the icon is bound.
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

        // A missing price or store hides its view with INVISIBLE, so the view keeps its space in
        // the layout.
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


        // Runs last, so the ad is attached only after every asset view above has been set.
        adView.setNativeAd(nativeAd);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);

        deletedLayout = findViewById(R.id.deleted);
        myDownloadLayout = findViewById(R.id.mydownload);

        deletedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectActivity.this, HomeActivity.class);
                startActivity(intent);
            }
        });

        myDownloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectActivity.this, MaxyDownloadsActivity.class);
                startActivity(intent);
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on each resume rather than once in onCreate, so returning from either target screen
        // rebuilds the ad view, using the cached ad when one is held.
        loadNativeAd(this, findViewById(R.id.app_ad));
    }
}
