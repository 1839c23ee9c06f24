/*
 * Shows a scrolling list of the strings in the marathi_status array resource, with a native ad
 * banner in the app_ad container. onCreate copies the array into a list, hands it to a
 * ShayariAdapter and sets up a vertical RecyclerView. On every resume, loadNativeAd either reuses
 * the ad held in the static AdState.nativeAd or requests a new one, and populateAdView binds that
 * ad's assets into an inflated google_native_banner layout. The held ad is cleared when it is
 * clicked or fails to load, so the next call fetches a fresh one.
 */
package maxy.whatsweb.scan.status2018;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.Arrays;

import maxy.whatsweb.scan.R;

import unnamed.AdState;
import unnamed.AdUtils;
import unnamed.BaseActivity;
import unnamed.CategoryState;
import unnamed.ShayariAdapter;

public class MarathiCategoryActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public ArrayList<String> statuses;
    public ShayariAdapter adapter;
    public static final int startPosition = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_marathi_category);
        CategoryState.init(this);
        // The array is copied into a new ArrayList, so the adapter gets a resizable list rather
        // than the fixed-size view that Arrays.asList returns.
        this.statuses = new ArrayList<>(Arrays.asList(this.getResources().getStringArray(R.array.marathi_status)));
        String[] stringArray = getResources().getStringArray(R.array.marathi_status);
        this.recyclerView = findViewById(R.id.listView1);
        // The list's first layout plays the secdoown_from_top animation on its items through this
        // controller.
        this.recyclerView.setLayoutAnimation(new LayoutAnimationController(AnimationUtils.loadAnimation(this, R.anim.secdoown_from_top)));
        // The adapter keeps this same list, so statuses and the shown rows are one set of data.
        this.adapter = new ShayariAdapter(this, this.statuses);
        // false means the items are not in reverse order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_shayari, menu);
        // Returning true makes the inflated activity_shayari menu appear.
        return true;
    }

    /**
     * Responsible for loading the ad view and adding to the linear layout parameter
     */
    public final void loadNativeAd(final Activity activity, final LinearLayout linearLayout) {

        // The container is emptied first, so while a new ad loads nothing old stays on screen, and
        // after a failed load it stays empty.
        linearLayout.removeAllViews();

        // AdState.nativeAd is a static field shared by every screen that reads it; a non-null
        // value is shown again instead of requesting another ad.
        if (AdState.nativeAd == null) {
            boolean adsEnabled = AdState.adsEnabled;

            AdLoader.Builder builder = new AdLoader.Builder(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            // The loaded callback both stores and renders the ad, so later calls, such as the one
            // in onResume, take the cached branch.
            AdLoader adLoader = builder.forUnifiedNativeAd(
                    new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            // Show the ad.
                            AdState.nativeAd = unifiedNativeAd;
                            // The inflated root itself is cast to UnifiedNativeAdView, so on this
                            // path google_native_banner's root view must be of that type.
                            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                                    .inflate(R.layout.google_native_banner, null);
                            populateAdView(AdState.nativeAd, adView);
                            // The callback runs after the request returns, and clearing again
                            // keeps a single ad view in the container.
                            linearLayout.removeAllViews();
                            linearLayout.addView(adView);
                        }
                    }).withAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // Clearing the stored ad before the recursive call sends it into the request
                    // branch, so a click replaces the ad with a newly loaded one in the same
                    // container.
                    AdState.nativeAd = null;
                    loadNativeAd(activity, linearLayout);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // With the stored ad null and the container already emptied, a failed load
                    // leaves no ad until the next call, such as on the next resume.
                    AdState.nativeAd = null;
                }
            }).build();
            AdUtils.loadAd(adLoader);

        } else {

            View adLayout = getLayoutInflater()
                    .inflate(R.layout.google_native_banner, null);

            // On this path the ad view is the ad_view child of the inflated layout, and the whole
            // inflated layout is what gets added.
            UnifiedNativeAdView adView = adLayout.findViewById(R.id.ad_view);
            populateAdView(AdState.nativeAd, adView);
            linearLayout.removeAllViews();
            linearLayout.addView(adLayout);

        }
    }

    /**
     * Responsible for binding data with the xml layout of native ad
     */
    public void populateAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {
        // The media view is registered first, and media content is set only if registration leaves
        // a non-null media view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        if (adView.getMediaView() != null) {
            mediaView.setMediaContent(unifiedNativeAd.getMediaContent());
        }
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView headlineText = adView.findViewById(R.id.ad_notification_view);
        TextView body = adView.findViewById(R.id.ad_body);
        Button btn = adView.findViewById(R.id.ad_call_to_action);
        // Asset views are assigned before setNativeAd so that the ad is bound to them.
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(btn);

        // The returned views replace the local references, and the call-to-action text is then set
        // on the button ensureCallToAction returned.
        headline = (TextView) AdUtils.ensureHeadline(unifiedNativeAd, (TextView) adView.getHeadlineView(), adView);
        btn = (Button) AdUtils.ensureCallToAction(unifiedNativeAd, headline, adView);

        btn.setText(unifiedNativeAd.getCallToAction());

        // Called last, once every asset view and the button text are in place.
        adView.setNativeAd(unifiedNativeAd);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen re-renders the stored ad or starts a
        // new request; app_ad is used as a LinearLayout, so it must be one.
        loadNativeAd(this, findViewById(R.id.app_ad));
    }
}
