/*
 * Lists the files in a fixed download folder on external storage, newest first, in a two-column
 * grid. When there is nothing to list, or listing fails, it shows an empty-state layout instead.
 * onCreate reads the folder once and sorts the File array by modification time. It then copies
 * each path string into the static downloadedFiles list and hands that list to a DownloadAdapter.
 * The native ad follows the same AdState.nativeAd caching flow as the other screens and is rebuilt
 * on every resume.
 */
package maxy.whatsweb.scan.whatsdeleted.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import maxy.whatsweb.scan.R;

import unnamed.AdState;
import unnamed.AdUtils;
import unnamed.BaseActivity;
import unnamed.DownloadAdapter;

public class MaxyDownloadsActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public LinearLayout noImageLayout;
    public String downloadPath;
    /**
     * Static, so it outlives each instance of the screen. It is cleared before every refill, so
     * reopening the screen does not duplicate entries.
     */
    public static ArrayList<String> downloadedFiles = new ArrayList<>();
    public ImageView backButton;
    public DownloadAdapter adapter;

    /**
     * Uses the shared ad cache like the other screens. The container is cleared up front, reused
     * from AdState.nativeAd when an ad is held, and filled only after a successful load otherwise.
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

                        container.removeAllViews();
                        container.addView(adView);
                    }).withAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // A clicked ad is used up, so load a fresh one
                    AdState.nativeAd = null;
                    // The cache was just cleared, so this call loads a replacement into the same
                    // container.
                    loadNativeAd(mActivity, container);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    super.onAdFailedToLoad(error);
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

        // A null price or store makes its view INVISIBLE, keeping its space.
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


        // Runs after all asset views are bound.
        adView.setNativeAd(nativeAd);

    }

    @Override
    public void onBackPressed() {
        // Finishes directly, without the superclass handler, the same as the back arrow below.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads);

        backButton = findViewById(R.id.leftarrow);
        noImageLayout = findViewById(R.id.lin_noimage);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        recyclerView = findViewById(R.id.recyclerViewDownload);
        // Replaces the process-wide StrictMode VM policy with one that has no checks enabled,
        // before any file paths reach the adapter.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        recyclerView.setHasFixedSize(true);
        // Two columns. Fixed size tells RecyclerView that adapter changes do not resize the view
        // itself.
        recyclerView.setLayoutManager(new GridLayoutManager(MaxyDownloadsActivity.this, 2));

        // For example, with an external storage root of /storage/emulated/0, this path is
        // "/storage/emulated/0/WhatsAppDeleted/DOWNLOAD DATA/".
        downloadPath = Environment.getExternalStorageDirectory().getPath() + "/WhatsAppDeleted/DOWNLOAD DATA/";


        File folder = new File(downloadPath);
        // Returns every entry in the folder, subfolders included, in no set order.
        File[] files = folder.listFiles();

        // A missing folder gives a null list; the sort then throws and the empty view is shown
        try {
            Arrays.sort(files, new Comparator() {

                @Override
                public int compare(Object o1, Object o2) {
                    // Newest first. A file modified at 2000 ms compared with one at 1000 ms
                    // returns -1 and sorts ahead. Equal times return 0.
                    if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                        return -1;
                    } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }

            });

            downloadedFiles.clear();


            for (File file : files) {

                // Each entry is the full path, built from downloadPath plus the file name.
                downloadedFiles.add(String.valueOf(file));

            }

            // An empty folder leaves the list empty and keeps the no-image view visible. Only a
            // non-empty list hides that view and gets an adapter.
            if (downloadedFiles == null) {

                noImageLayout.setVisibility(View.VISIBLE);
            } else if (downloadedFiles.size() < 1) {

                noImageLayout.setVisibility(View.VISIBLE);
            } else {

                noImageLayout.setVisibility(View.GONE);
                // The adapter receives the static downloadedFiles list itself.
                adapter = new DownloadAdapter(MaxyDownloadsActivity.this, downloadedFiles);
                recyclerView.setAdapter(adapter);

            }
        } catch (Exception e) {
            // Any exception from the sort, the copy or the adapter setup ends in the empty view.
            noImageLayout.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onResume() {
        super.onResume();

        // Resuming rebuilds only the ad. The file list is read once, in onCreate.
        loadNativeAd(this, findViewById(R.id.app_ad));
    }
}
