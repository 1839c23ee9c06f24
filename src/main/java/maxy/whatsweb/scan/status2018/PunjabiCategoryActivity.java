/*
 * Shows a vertical RecyclerView of the strings in the Punjabi_status array resource, with a native
 * ad banner in the app_ad container. onCreate copies the array into a list that a ShayariAdapter
 * renders. On every resume, loadNativeAd shows the ad held in the static AdState.nativeAd if there
 * is one, or else requests a new one and stores it. populateAdView binds the ad's media, headline,
 * body and call-to-action views before attaching the ad. A click or a failed load clears the
 * stored ad, so the next call requests again.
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
import unnamed.ShayariAdapter;

public class PunjabiCategoryActivity extends BaseActivity {
    public ShayariAdapter adapter;
    public RecyclerView recyclerView;
    public ArrayList<String> statuses;
    public static final int startPosition = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_punjabi_category);
        // Copied into a resizable ArrayList, unlike the fixed-size list that Arrays.asList
        // returns.
        statuses = new ArrayList<>(Arrays.asList(this.getResources().getStringArray(R.array.Punjabi_status)));
        String[] stringArray = getResources().getStringArray(R.array.Punjabi_status);
        this.recyclerView = findViewById(R.id.listView1);
        // The first layout of the list plays the secdoown_from_top animation on its items.
        this.recyclerView.setLayoutAnimation(new LayoutAnimationController(AnimationUtils.loadAnimation(this, R.anim.secdoown_from_top)));
        // The adapter keeps this same list object, so changes to statuses are changes to the shown
        // data.
        this.adapter = new ShayariAdapter(this, this.statuses);
        // false means the items are not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_shayari, menu);
        // Returning true makes the activity_shayari menu appear.
        return true;
    }

    /**
     * Responsible for loading the ad view and adding to the linear layout parameter
     */
    public final void loadNativeAd(final Activity activity, final LinearLayout linearLayout) {

        // Emptied up front, so a pending or failed load leaves the container blank rather than
        // showing the previous ad.
        linearLayout.removeAllViews();

        // The stored ad lives in a static field, so an ad loaded by any screen that writes it is
        // reused here without a new request.
        if (AdState.nativeAd == null) {
            boolean adsEnabled = AdState.adsEnabled;

            AdLoader.Builder builder = new AdLoader.Builder(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            AdLoader adLoader = builder.forUnifiedNativeAd(
                    new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            // Show the ad.
                            AdState.nativeAd = unifiedNativeAd;
                            // The root of google_native_banner is cast directly, so it must be a
                            // UnifiedNativeAdView on this path.
                            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                                    .inflate(R.layout.google_native_banner, null);
                            populateAdView(AdState.nativeAd, adView);
                            // Cleared again because the callback runs after the request returns;
                            // this keeps a single ad view in the container.
                            linearLayout.removeAllViews();
                            linearLayout.addView(adView);
                        }
                    }).withAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // Nulling the stored ad makes the recursive call below issue a new request
                    // into the same container.
                    AdState.nativeAd = null;
                    loadNativeAd(activity, linearLayout);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // The container stays empty until the next call, such as on the next resume.
                    AdState.nativeAd = null;
                }
            }).build();
            AdUtils.loadAd(adLoader);

        } else {

            View adLayout = getLayoutInflater()
                    .inflate(R.layout.google_native_banner, null);

            // On this path the ad view is looked up as the ad_view child, while the whole inflated
            // layout is what gets added.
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
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        // Media content is set only if registering the media view left one in place, but the scale
        // type below is set on mediaView directly.
        if (adView.getMediaView() != null) {
            mediaView.setMediaContent(unifiedNativeAd.getMediaContent());
        }
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView headlineText = adView.findViewById(R.id.ad_notification_view);
        TextView body = adView.findViewById(R.id.ad_body);
        Button btn = adView.findViewById(R.id.ad_call_to_action);
        // Views are registered before setNativeAd so that the ad is bound to them.
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(btn);

        // The helper results replace the local references; the button text is set on whatever
        // ensureCallToAction returns.
        headline = (TextView) AdUtils.ensureHeadline(unifiedNativeAd, (TextView) adView.getHeadlineView(), adView);
        btn = (Button) AdUtils.ensureCallToAction(unifiedNativeAd, headline, adView);

        btn.setText(unifiedNativeAd.getCallToAction());

        // Attaching the ad comes last, after every asset is bound.
        adView.setNativeAd(unifiedNativeAd);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; findViewById's result is used as a LinearLayout, so app_ad must be
        // one.
        loadNativeAd(this, findViewById(R.id.app_ad));
    }
}
