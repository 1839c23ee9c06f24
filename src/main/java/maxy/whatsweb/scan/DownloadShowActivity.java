/*
 * Lists files saved in the "Status Saved" folder of external storage in a one-column list and
 * mixes native ads into it. onCreate binds the views and the back button. Each onResume builds a
 * fresh list and StatusAdapter, fills the list from the folder, switches the empty-state layout
 * and then calls loadNativeAd. loadNativeAd either reuses the ad cached in AdState.listNativeAd or
 * requests one and caches it. It then inserts that ad into the list and notifies the adapter.
 */
package maxy.whatsweb.scan;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.File;
import java.util.ArrayList;

import unnamed.AdState;
import unnamed.AdUtils;
import unnamed.BaseActivity;
import unnamed.DownloadShowListener;
import unnamed.StatusAdapter;

public class DownloadShowActivity extends BaseActivity {

    public StatusAdapter adapter;
    /**
     * Mixed list of File entries and UnifiedNativeAd objects; the adapter holds this same
     * instance, so additions appear after notifyDataSetChanged, and onResume replaces it.
     */
    public ArrayList<Object> items = new ArrayList<>();
    public ImageView backButton;
    public LinearLayout noStatusLayout;
    public LinearLayout statusLayout;
    public RecyclerView recyclerView;

    public AdLoader adLoader;

    /**
     * Uses the cached ad right away; otherwise it starts a request and does the same insertion
     * later in the load listener.
     */
    public final void loadNativeAd() {
        UnifiedNativeAd nativeAd = AdState.listNativeAd;
        if (nativeAd == null) {
            // The request runs asynchronously and the method returns at once, so the list stays
            // ad-free until onUnifiedNativeAdLoaded runs.
            AdUtils.loadAd(adLoader =
                    new AdLoader.Builder(this, "ca-app-pub-0000000000000000/2222222222")
                            .forUnifiedNativeAd(
                                    new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                                        @Override
                                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                                            // Caching the ad lets later resumes skip the network
                                            // request and take the synchronous branch below.
                                            AdState.listNativeAd = nativeAd;
                                            // Same insertion as the cached branch: the ad goes
                                            // first, then again whenever slot reaches 6, which is
                                            // every fifth position.
                                            int slot = 1;
                                            if (AdState.listNativeAd != null) {
                                                DownloadShowActivity.this.items.add(0, nativeAd);
                                                for (int i = 0; i < DownloadShowActivity.this.items.size(); i++) {
                                                    if (slot == 6) {
                                                        DownloadShowActivity.this.items.add(i, AdState.listNativeAd);
                                                        slot = 1;
                                                    }
                                                    slot++;
                                                }
                                            }
                                            DownloadShowActivity.this.adapter.notifyDataSetChanged();
                                        }
                                    })
                            .withAdListener(
                                    new AdListener() {
                                        // Failures are ignored; the cache stays null, so the next
                                        // onResume requests again.
                                        @Override
                                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                                        }

                                        @Override
                                        public void onAdClicked() {
                                            super.onAdClicked();
                                        }

                                        @Override
                                        public void onAdImpression() {
                                            super.onAdImpression();
                                        }

                                        @Override
                                        public void onAdClosed() {
                                            super.onAdClosed();
                                        }
                                    })
                            .withNativeAdOptions(
                                    new NativeAdOptions.Builder()
                                            .build())
                            .build());
            return;
        }
        // Example with ten files: the list becomes ad plus f1..f10 (size 11), slot hits 6 at i=5
        // and i=10, and ads land at indexes 0, 5 and 10, so each ad is followed by four files. An
        // empty list ends with just the one ad.
        int slot = 1;
        if (AdState.listNativeAd != null) {
            this.items.add(0, nativeAd);
            for (int i = 0; i < this.items.size(); i++) {
                if (slot == 6) {
                    this.items.add(i, AdState.listNativeAd);
                    slot = 1;
                }
                slot++;
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_download_status);

        backButton = findViewById(R.id.img_back);
        noStatusLayout = findViewById(R.id.linear_no_status_saver);
        statusLayout = findViewById(R.id.linear_status_show);
        recyclerView = findViewById(R.id.recycler_status_view);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadShowActivity.this.finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new list each resume means files and ads from the previous visit are not duplicated
        // when the cached ad is inserted again.
        items = new ArrayList<>();

        final String path = Environment.getExternalStorageDirectory().getPath();
        final File filePath = new File(path + "/Status Saved/");

        // The adapter is created before any file is added, so it sees the entries only through the
        // shared list and the notify calls.
        adapter = new StatusAdapter(DownloadShowActivity.this, items, new DownloadShowListener(this));
        GridLayoutManager manager1 = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(manager1);
        recyclerView.setAdapter(adapter);

        if (filePath.exists()) {
            // listFiles returns null when the path is not a directory or cannot be read; this is
            // treated the same as an empty folder.
            final File[] filesList = filePath.listFiles();

            if (filesList == null || filesList.length <= 0) {
                noStatusLayout.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                // Still loads the ad, so an empty folder shows a list holding only the ad.
                loadNativeAd();
            } else {
                for (int i = 0; i < filesList.length; i++) {
                    // Files keep the order listFiles returns, which Java does not specify.
                    items.add(filesList[i]);
                }
                noStatusLayout.setVisibility(View.GONE);
                statusLayout.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                loadNativeAd();
            }
        } else {
            noStatusLayout.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            loadNativeAd();
        }
    }
}
