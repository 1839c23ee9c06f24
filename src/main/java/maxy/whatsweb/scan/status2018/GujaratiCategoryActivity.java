/*
 * Lists the entries of the gujarati_status string array in a vertical RecyclerView through
 * ShayariAdapter, with a drop-in layout animation, and inflates an options menu. On each resume it
 * shows a native banner ad in the app_ad container. This ad is cached in AdState.bannerAd, a
 * separate slot from the native ad the other screens use, and is built from the smaller
 * google_native_banner layout.
 */
package maxy.whatsweb.scan.status2018;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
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

public class GujaratiCategoryActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * A resizable copy of the string array, handed to ShayariAdapter.
     */
    public ArrayList<String> statusList;
    public ShayariAdapter adapter;
    public RecyclerView recyclerView;


    /**
     * Reuses AdState.bannerAd when present; otherwise it requests one and caches it on arrival.
     * The container is cleared first, so it stays blank while loading or after a failure.
     */
    public final void loadNativeAd(final Activity activity, final LinearLayout view) {
        view.removeAllViews();
        if (AdState.bannerAd != null) {
            View v = getLayoutInflater().inflate(R.layout.google_native_banner, null);
            UnifiedNativeAdView adView = v.findViewById(R.id.ad_view);
            populateNativeAdView(AdState.bannerAd, adView);
            view.removeAllViews();
            view.addView(v);
        } else {
            AdUtils.loadAd(new AdLoader.Builder(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/NATIVE_BANNER_AD_UNIT_ID")
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            AdState.bannerAd = unifiedNativeAd;
                            // This cast requires the root of google_native_banner to be the
                            // UnifiedNativeAdView itself. The cached path instead finds ad_view
                            // inside the inflated tree, and findViewById also matches the root
                            // view.
                            UnifiedNativeAdView v = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.google_native_banner, null);
                            populateNativeAdView(AdState.bannerAd, v);
                            view.removeAllViews();
                            view.addView(v);
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            // A click drops the cached banner and immediately requests a new one
                            // into the same container.
                            AdState.bannerAd = null;
                            loadNativeAd(activity, view);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // After a failure the slot stays empty, and the next onResume retries.
                            AdState.bannerAd = null;

                        }
                    })
                    .build());
        }
    }
    /**
     * Registers only the headline, body and call-to-action views plus the media view. No icon,
     * price or store is bound for this layout.
     */
    public void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Locate the view that will hold the media asset.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        // Ensure that the app has a media view before populating it.
        if (adView.getMediaView() != null) {
            // Populate the view that will hold the media asset.
            mediaView.setMediaContent(nativeAd.getMediaContent());

        }

        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);


        TextView headlineView = adView.findViewById(R.id.ad_headline);
        TextView notificationView = adView.findViewById(R.id.ad_notification_view);
        TextView bodyView = adView.findViewById(R.id.ad_body);
        Button callToActionView = adView.findViewById(R.id.ad_call_to_action);

        adView.setHeadlineView(headlineView);
        adView.setBodyView(bodyView);
        // The headline helper runs first, then the call-to-action helper. The returned Button then
        // gets the ad's call-to-action text.
        adView.setCallToActionView(callToActionView);
        ((Button) AdUtils.resolveCallToAction(nativeAd, (TextView) AdUtils.resolveHeadline(nativeAd, (TextView) adView.getHeadlineView(), adView), adView))
                .setText(nativeAd.getCallToAction());
        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_shayari, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gujarati_category);
        String[] array;
        // Arrays.asList is fixed-size, so it is wrapped in an ArrayList to get a list that can
        // grow or shrink.
        statusList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.gujarati_status)));
        array = getResources().getStringArray(R.array.gujarati_status);
        recyclerView = findViewById(R.id.listView1);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.secdoown_from_top);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        // The controller plays the slide animation on the rows when the list is first laid out.
        recyclerView.setLayoutAnimation(controller);

        adapter = new ShayariAdapter(this, statusList);
        // false keeps the first item at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the banner on every resume, using the cache when it is filled.
        loadNativeAd(this,findViewById(R.id.app_ad));
    }
}
