/*
 * Shows a two-tab pager of photo and video fragments and fills a native-ad slot each time the
 * screen resumes. loadAd reuses the native ad cached in the shared AdState.nativeAd, or, when none
 * is cached, builds a loader whose callback caches the new ad, inflates the ad layout, binds it
 * through populateAdView and puts it in the container. A failed load clears the cache, and a click
 * clears it and starts a new load into the same container. The static items list is shared by
 * every instance and is emptied when back is pressed.
 */
package maxy.whatsweb.scan.Creation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import maxy.whatsweb.scan.R;

import unnamed.AdState;
import unnamed.AdUtils;
import unnamed.BaseActivity;
import unnamed.CreationItem;
import unnamed.PhotoFragment;
import unnamed.VideoFragment;

public class CreationActivity extends BaseActivity {

    /**
     * Shared across instances and created empty by the static block; in this class it is only
     * cleared, in onBackPressed.
     */
    public static List<CreationItem> items;

    static {
        items = new ArrayList<>();
    }

    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * The container is emptied first on both paths, so an earlier ad view is gone before a new one
     * is requested or bound.
     */
    public final void loadAd(final Activity activity, final LinearLayout container) {
        container.removeAllViews();
        if (AdState.nativeAd == null) {
            AdLoader adLoader;
            AdLoader.Builder builder;
            builder = new AdLoader.Builder(activity, "ca-app-pub-0000000000000000/0000000000");
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                    AdState.nativeAd = ad;
                    View adViewS = getLayoutInflater().inflate(R.layout.google_native, null);
                    UnifiedNativeAdView adView = adViewS.findViewById(R.id.ad_view);
                    populateAdView(AdState.nativeAd, adView);
                    // Cleared again when the load callback runs, so the container ends up holding
                    // just this one ad view.
                    container.removeAllViews();
                    container.addView(adViewS);
                }
            });
            builder.withAdListener(new AdListener() {
                public void onAdClicked() {
                    super.onAdClicked();
                    // A clicked ad is used up, so load a fresh one
                    AdState.nativeAd = null;
                    loadAd(activity, container);
                }

                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Only the cache is reset here; the next onResume finds it null and tries a
                    // new load.
                    AdState.nativeAd = null;
                }
            });
            adLoader = builder.build();
            AdUtils.startLoading(adLoader);
        } else {
            View adViewS = getLayoutInflater().inflate(R.layout.google_native, null);
            UnifiedNativeAdView adView = adViewS.findViewById(R.id.ad_view);
            populateAdView(AdState.nativeAd, adView);
            container.removeAllViews();
            container.addView(adViewS);
        }
    }

    /**
     * Binds the ad's assets to the view's children; the media view is registered on the ad view
     * before its content is set.
     */
    public void populateAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {
        final MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        if (adView.getMediaView() != null) {
            mediaView.setMediaContent(unifiedNativeAd.getMediaContent());
        }
        AdUtils.setupMediaAndText(mediaView, ImageView.ScaleType.CENTER_CROP, adView, R.id.ad_headline, R.id.ad_body);
        TextView headlineView = (TextView) AdUtils.findFirstView(adView, R.id.ad_call_to_action, R.id.ad_app_icon, R.id.ad_price, R.id.ad_store);
        TextView bodyView = (TextView) AdUtils.findHeadline(unifiedNativeAd, headlineView, adView);
        Button btnAction = (Button) AdUtils.findCallToAction(unifiedNativeAd, bodyView, adView);
        // A null from resolveIcon removes the icon entirely with GONE, while a missing price or
        // store below only hides its view with INVISIBLE, which keeps that view's space in the
        // layout.
        if (AdUtils.resolveIcon(unifiedNativeAd, btnAction) == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            AdUtils.setIcon(unifiedNativeAd, (ImageView) adView.getIconView(), adView, View.VISIBLE);
        }
        if (unifiedNativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            TextView price = (TextView) AdUtils.findPriceView(adView, View.VISIBLE);
            price.setText(unifiedNativeAd.getPrice());
        }
        if (unifiedNativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            TextView store = (TextView) AdUtils.findStoreView(adView, View.VISIBLE);
            store.setText(unifiedNativeAd.getStore());
        }
        // The ad is attached to the view only after every asset view has been bound.
        adView.setNativeAd(unifiedNativeAd);
    }

    @Override
    public void onBackPressed() {
        // Emptying the shared list before finishing means the next visit starts with no items.
        items.clear();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);

        //Adding Tabs
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);

        // Fragments and titles are added in pairs so index i of each list describes the same page;
        // getCount follows the fragment list, so a fragment added without a title would make
        // getPageTitle fail for that position.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.fragments.add(new PhotoFragment());
        adapter.titles.add("Photo");
        adapter.fragments.add(new VideoFragment());
        adapter.titles.add("Video");
        viewPager.setAdapter(adapter);
        // Called after the adapter is set, so the tabs take their labels from getPageTitle
        // ("Photo", then "Video").
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen either shows the cached ad again or
        // retries after a failure.
        loadAd(this, findViewById(R.id.app_ad));

    }

    public static class TabPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments;
        public final List<String> titles;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new ArrayList<>();
            titles = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
