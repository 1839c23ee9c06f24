/*
 * Shows the files in the DELETED VIDEOS folder on external storage as a two-column grid, newest
 * first, with a native ad above it. onCreate requests the ad if a network is available, sets up
 * the views, the refresh handler and the folder path, and creates the folder if needed. onResume
 * runs after onCreate and on each refresh: it repeats the network-gated ad request, lists and
 * sorts the folder, refills the static filePaths list and installs a new VideoAdapter.
 * loadNativeAd shows the ad cached in AdState.nativeAd or requests one, and populateAdView binds
 * its assets into the ad layout.
 */
package maxy.whatsweb.scan.whatsdeleted.fragment;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import unnamed.CategoryState;
import unnamed.VideoAdapter;

public class MaxyVideoFragment extends BaseActivity {

    public String folderPath;
    /**
     * Static, so all instances of this activity share it; onResume clears and refills it, then
     * gives it to a new adapter.
     */
    public static ArrayList<String> filePaths = new ArrayList<>();
    public RecyclerView recyclerView;
    public VideoAdapter adapter;
    /**
     * Shown when the folder is empty or cannot be listed, hidden when there are rows.
     */
    public LinearLayout noImageLayout;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_videos);

        // Requested only while a network is available; onResume, which follows onCreate, makes the
        // same check and call.
        if (CategoryState.isNetworkAvailable(this)) {
            loadNativeAd(MaxyVideoFragment.this, findViewById(R.id.app_ad));
        }
        recyclerView = findViewById(R.id.recycler1);
        noImageLayout = findViewById(R.id.lin_noimage);

        swipeRefresh = findViewById(R.id.swiperefresh);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);

        swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A refresh reruns onResume, reloading the ad and relisting the folder.
                        // The listing finishes on this thread, so the spinner stops straight after
                        // it.
                        MaxyVideoFragment.this.onResume();
                        swipeRefresh.setRefreshing(false);
                    }
                }
        );
        // Replaces the process-wide VM policy with one that enables no checks.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // onResume lists this folder on each pass.
        folderPath = Environment.getExternalStorageDirectory().getPath() + "/WhatsAppDeleted/DELETED VIDEOS/";

        File folder = new File(folderPath);
        if (!folder.exists()) {
            // mkdir makes only the final directory; if WhatsAppDeleted is absent, nothing is
            // created and the later listing finds no folder.
            folder.mkdir();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        if (CategoryState.isNetworkAvailable(this)) {
            loadNativeAd(MaxyVideoFragment.this, findViewById(R.id.app_ad));
        }

        File file = new File(folderPath);
        // null when the folder is missing or unreadable; the sort then throws and the catch shows
        // the empty layout.
        File[] files = file.listFiles();

        try {
            // Orders newest first. With A at 2000 ms and B at 1000 ms, compare(A, B) is -1, so A
            // precedes B. Equal times give 0, and the stable sort keeps their listing order.
            Arrays.sort(files, new Comparator() {
                public int compare(Object o1, Object o2) {

                    if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                        return -1;
                    } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                        return +1;
                    } else {
                        return 0;
                    }
                }
            });
            // Cleared first, so a refresh drops files that no longer exist.
            filePaths.clear();
            for (File value : files) {
                // Each entry is the file's full path as a string.
                filePaths.add(String.valueOf(value));
            }
            if (filePaths.size() > 0) {
                noImageLayout.setVisibility(View.GONE);
                adapter = new VideoAdapter(MaxyVideoFragment.this, filePaths);
                recyclerView.setAdapter(adapter);
            } else {
                noImageLayout.setVisibility(View.VISIBLE);
                // The old adapter holds this same list, now empty; an adapter over it drops the old rows.
                adapter = new VideoAdapter(MaxyVideoFragment.this, filePaths);
                recyclerView.setAdapter(adapter);
            }
        } catch (Exception e) {
            // Covers a failed listing among other errors; the grid keeps whatever adapter it had.
            noImageLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the container up front, so no stale ad remains while a new request is pending.
     */
    public final void loadNativeAd(final Activity activity, final LinearLayout container) {
        container.removeAllViews();

        // A cached ad in the static AdState.nativeAd is shown directly; only a null cache triggers
        // a request.
        if (AdState.nativeAd == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, "YOUR_NATIVE_AD_UNIT_ID");
            // Fires after the request completes: it caches the ad, binds a new layout and clears
            // the container again before adding it.
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    AdState.nativeAd = unifiedNativeAd;
                    View inflate = getLayoutInflater().inflate(R.layout.google_native, null);

                    populateAdView(AdState.nativeAd, inflate.findViewById(R.id.ad_view));
                    container.removeAllViews();
                    container.addView(inflate);
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // A click empties the cache and calls this method again, loading a new ad into
                    // the same container.
                    AdState.nativeAd = null;
                    loadNativeAd(activity, container);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // A null cache means the next call makes a fresh request; the container stays
                    // empty until then.
                    AdState.nativeAd = null;
                }

            });
            AdUtils.loadAd(builder.build());
            // Nothing is added on this path until the load callback runs.
            return;
        }
        // Cached path: the ad view is built and attached without waiting.
        View inflate = getLayoutInflater().inflate(R.layout.google_native, null);
        populateAdView(AdState.nativeAd, inflate.findViewById(R.id.ad_view));
        container.removeAllViews();
        container.addView(inflate);
    }

    /**
     * Binds one ad's assets into an inflated ad view; every asset view is set before setNativeAd
     * at the end.
     */
    public void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        // Media content is set only when the ad view holds a media view.
        if (adView.getMediaView() != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }
        AdUtils.bindMediaAndText(mediaView, ImageView.ScaleType.CENTER_CROP, adView, R.id.ad_headline, R.id.ad_body);
        // A chain of AdUtils calls looks up the call-to-action, icon, price and store views and
        // binds the headline and call to action. A null result from setCallToAction hides the
        // icon; otherwise the icon image is bound.
        if (AdUtils.setCallToAction(
                nativeAd,
                (Button) AdUtils.bindCallToAction(
                        nativeAd,
                        (TextView) AdUtils.bindHeadline(nativeAd, (TextView) AdUtils.findOptionalView(adView,
                                R.id.ad_call_to_action,
                                R.id.ad_app_icon,
                                R.id.ad_price,
                                R.id.ad_store), adView), adView)) == null) {
            // GONE: the icon is hidden and its space is released.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            AdUtils.bindIconImage(nativeAd, (ImageView) adView.getIconView(), adView, 0);
        }
        if (nativeAd.getPrice() == null) {
            // INVISIBLE: the view is hidden but keeps its place in the layout.
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdUtils.findPriceView(adView, 0)).setText(nativeAd.getPrice());
        }
        // A missing store name hides its view the same way as the price, keeping its space.
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdUtils.findStoreView(adView, 0)).setText(nativeAd.getStore());
        }
        // Done last, so the ad view registers all the asset views set above.
        adView.setNativeAd(nativeAd);
    }
}
