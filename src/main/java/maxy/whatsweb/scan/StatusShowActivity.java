/*
 * Shows status media found in a hidden statuses folder under external storage through a tabbed
 * ViewPager, with a native ad shown as a banner. onCreate binds the views and wires three buttons:
 * back, open DownloadShowActivity for saved items, and launch an external app package if it is
 * installed. Each onResume counts the folder's entries other than .nomedia, shows either the empty
 * layout or a new StatusPagerAdapter that keeps the current page, then calls loadBannerAd on the
 * app_ad container. loadBannerAd reuses AdState.bannerNativeAd or requests one, and populateAdView
 * binds the ad's assets into the inflated view.
 */
package maxy.whatsweb.scan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;

import unnamed.AdState;
import unnamed.AdUtils;
import unnamed.BaseActivity;
import unnamed.StatusPagerAdapter;

public class StatusShowActivity extends BaseActivity {

    public StatusPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    /**
     * Page index read from the pager before its adapter is replaced, so a resume returns to the
     * same tab.
     */
    public int currentPage = 0;
    public TabLayout tabLayout;
    public TextView openWhatsAppText;
    public ImageView backButton;
    public ImageView viewsButton;
    public NestedScrollView noStatusLayout;
    public LinearLayout statusLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_status);

        tabLayout = findViewById(R.id.tablayoout_views);
        openWhatsAppText = findViewById(R.id.txt_open_wp);
        backButton = findViewById(R.id.img_back);
        viewsButton = findViewById(R.id.img_views);
        noStatusLayout = findViewById(R.id.linear_no_status_saver);
        statusLayout = findViewById(R.id.linear_status_show);
        viewPager = findViewById(R.id.recycler_status_view);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatusShowActivity.this.finish();
            }
        });

        viewsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatusShowActivity.this.startActivity(new Intent(StatusShowActivity.this, DownloadShowActivity.class));
            }
        });

        openWhatsAppText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = StatusShowActivity.this;
                String appPackageName = "com.whatsapp";
                PackageManager pm = activity.getPackageManager();
                boolean app_installed = false;
                try {
                    // getPackageInfo throws NameNotFoundException when the package is absent, and
                    // that exception selects the toast branch.
                    pm.getPackageInfo(appPackageName, PackageManager.GET_ACTIVITIES);
                    app_installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    app_installed = false;
                }
                if (app_installed) {
                    // Returns the package's launcher intent.
                    Intent launchIntent = pm.getLaunchIntentForPackage("com.whatsapp");
                    StatusShowActivity.this.startActivity(launchIntent);
                } else {
                    Toast.makeText(StatusShowActivity.this, "WhatsApp not installed on your device", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Fills container with a native banner, reusing the ad cached in AdState when there is one and
     * otherwise requesting one asynchronously.
     */
    public final void loadBannerAd(final Activity activity, final LinearLayout container) {
        // Cleared first so the container holds no old banner while a request is pending.
        container.removeAllViews();

        if (AdState.bannerNativeAd == null) {
            AdUtils.loadAd(
                    new AdLoader.Builder(activity, "ca-app-pub-0000000000000000/2222222222")
                            .forUnifiedNativeAd(
                                    new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                                        @Override
                                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                                            AdState.bannerNativeAd = nativeAd;
                                            // In this branch the inflated root itself is cast to
                                            // UnifiedNativeAdView and added to the container.
                                            UnifiedNativeAdView adView = (UnifiedNativeAdView) StatusShowActivity.this.getLayoutInflater().inflate(R.layout.google_native_banner, null);
                                            StatusShowActivity.this.populateAdView(AdState.bannerNativeAd, adView);
                                            container.removeAllViews();
                                            container.addView(adView);
                                        }
                                    })
                            .withAdListener(
                                    new AdListener() {
                                        @Override
                                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                                            super.onAdFailedToLoad(loadAdError);
                                            // Clearing the cache makes the next call request a
                                            // fresh ad.
                                            AdState.bannerNativeAd = null;
                                        }

                                        @Override
                                        public void onAdClicked() {
                                            super.onAdClicked();
                                            // After a click the ad is dropped and a replacement is
                                            // requested into the same container, so the clicked ad
                                            // is never shown again.
                                            AdState.bannerNativeAd = null;
                                            StatusShowActivity.this.loadBannerAd(activity, container);
                                        }
                                    })
                            .build());
        } else {
            // In the cached branch the ad view is found by R.id.ad_view inside the inflated
            // layout, and the whole layout is added.
            View bannerView = this.getLayoutInflater().inflate(R.layout.google_native_banner, null);
            UnifiedNativeAdView adView = bannerView.findViewById(R.id.ad_view);
            populateAdView(AdState.bannerNativeAd, adView);
            container.removeAllViews();
            container.addView(bannerView);
        }
    }


    /**
     * Registers the asset views on adView, fills them from nativeAd and calls setNativeAd last,
     * after every asset view is registered, as the Mobile Ads SDK expects.
     */
    public void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        if (adView.getMediaView() != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }

        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

        TextView tv_ad = adView.findViewById(R.id.ad_headline);
        TextView ad_des = adView.findViewById(R.id.ad_body);
        Button actionBtn = adView.findViewById(R.id.ad_call_to_action);

        adView.setHeadlineView(tv_ad);
        adView.setBodyView(ad_des);
        adView.setCallToActionView(actionBtn);
        // The headline is read back from adView, so it is the view just registered.
        tv_ad = (TextView) adView.getHeadlineView();

        // Each AdUtils result is cast and passed to the next step: bindHeadline's result becomes
        // the body TextView, and bindBody's result becomes the button whose text is the ad's call
        // to action.
        ad_des = (TextView) AdUtils.bindHeadline(nativeAd, tv_ad, adView);
        actionBtn = (Button) AdUtils.bindBody(nativeAd, ad_des, adView);
        actionBtn.setText(nativeAd.getCallToAction());
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onResume() {
        super.onResume();

        int i;
        // Used only to count entries other than .nomedia; the pager adapter is not given this
        // list.
        ArrayList<File> files = new ArrayList<>();



        final String root = Environment.getExternalStorageDirectory().getPath();
        final File file = new File(root + "/WhatsApp/Media/.Statuses");

        if (file.exists()) {
            final File[] fileArray = file.listFiles();

            if (fileArray == null || fileArray.length <= 0) {
                noStatusLayout.setVisibility(View.VISIBLE);
                statusLayout.setVisibility(View.GONE);
            } else {
                for (i = 0; i < fileArray.length; i++) {
                    // Matches on the whole absolute path, so any entry whose path contains
                    // ".nomedia" is skipped.
                    if (!fileArray[i].getAbsolutePath().contains(".nomedia")) {
                        files.add(fileArray[i]);
                    }
                }

                if (files.size() > 0) {
                    noStatusLayout.setVisibility(View.GONE);
                    StatusShowActivity.this.statusLayout.setVisibility(View.VISIBLE);

                    // Read before setAdapter, which would otherwise move the pager back to its
                    // first page.
                    StatusShowActivity.this.currentPage = StatusShowActivity.this.viewPager.getCurrentItem();

                    pagerAdapter = new StatusPagerAdapter(getSupportFragmentManager());
                    viewPager.setAdapter(pagerAdapter);
                    viewPager.setCurrentItem(StatusShowActivity.this.currentPage);

                    // Tabs are rebuilt from the new adapter's pages on every resume that finds
                    // statuses.
                    tabLayout.setupWithViewPager(viewPager);
                } else {
                    noStatusLayout.setVisibility(View.VISIBLE);
                    statusLayout.setVisibility(View.GONE);
                }

            }
        } else {
            noStatusLayout.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.GONE);
        }

        // Runs on every resume, whether or not statuses were found; with a cached ad it only
        // inflates and binds again.
        loadBannerAd(this,findViewById(R.id.app_ad));
    }
}
