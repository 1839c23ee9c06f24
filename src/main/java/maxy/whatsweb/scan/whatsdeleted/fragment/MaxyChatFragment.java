/*
 * Lists chat titles read through ChatDatabaseHelper from table_title, one row per title_name with
 * the newest title_time first, in a single-column RecyclerView backed by ChatAdapter. When the
 * list is empty, the lin_noimage layout is shown instead. onCreate runs the first query. After
 * that, a local broadcast with action "Msg" makes messageReceiver run the same query again and
 * install a new adapter over the refilled chatList. onResume re-registers that receiver, loads a
 * native ad into app_ad using the static AdState.nativeAd cache that the video screen also uses,
 * and sets the empty view from the current list size. Swipe-to-refresh calls onResume.
 */
package maxy.whatsweb.scan.whatsdeleted.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

import maxy.whatsweb.scan.R;

import unnamed.AdState;
import unnamed.AdUtils;
import unnamed.BaseActivity;
import unnamed.ChatAdapter;
import unnamed.ChatDatabaseHelper;
import unnamed.ChatItem;

public class MaxyChatFragment extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public ChatAdapter chatAdapter;
    public ChatDatabaseHelper databaseHelper;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout noDataLayout;
    /**
     * One list, cleared and refilled in place; every adapter created here wraps this same
     * instance.
     */
    public ArrayList<ChatItem> chatList = new ArrayList<>();

    // Shows the cached native ad, or loads a new one into the container
    public final void loadNativeAd(final Activity activity, final LinearLayout linearLayout) {
        // Emptied before either path, so no earlier ad view stays visible.
        linearLayout.removeAllViews();
        if (AdState.nativeAd == null) {
            // With no cached ad, the container is filled later from the loaded callback, and the
            // method returns right away.
            AdUtils.loadAd(new AdLoader.Builder(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX").forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    // Cached statically so the next call, here or on the video screen, skips a new
                    // request.
                    AdState.nativeAd = unifiedNativeAd;
                    View inflate = MaxyChatFragment.this.getLayoutInflater().inflate(R.layout.google_native, null);
                    MaxyChatFragment.this.populateNativeAdView(AdState.nativeAd, inflate.findViewById(R.id.ad_view));
                    linearLayout.removeAllViews();
                    linearLayout.addView(inflate);
                }
            }).withAdListener(new AdListener() {
                public void onAdClicked() {
                    super.onAdClicked();
                    // A click discards the cached ad and immediately requests a replacement for
                    // this container.
                    AdState.nativeAd = null;
                    MaxyChatFragment.this.loadNativeAd(activity, linearLayout);
                }

                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // The cache is cleared so the next resume tries again.
                    AdState.nativeAd = null;
                }
            }).build());
            return;
        }
        View inflate = getLayoutInflater().inflate(R.layout.google_native, null);
        populateNativeAdView(AdState.nativeAd, inflate.findViewById(R.id.ad_view));
        linearLayout.removeAllViews();
        linearLayout.addView(inflate);
    }

    public void populateNativeAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        MediaView mediaView = unifiedNativeAdView.findViewById(R.id.ad_media);
        unifiedNativeAdView.setMediaView(mediaView);
        // Media content is set only if the layout supplied an ad_media view.
        if (unifiedNativeAdView.getMediaView() != null) {
            mediaView.setMediaContent(unifiedNativeAd.getMediaContent());
        }
        AdUtils.bindAdViews(mediaView, ImageView.ScaleType.CENTER_CROP, unifiedNativeAdView, R.id.ad_headline, R.id.ad_body);
        // The AdUtils calls are evaluated innermost first; a null result hides the icon view, and
        // anything else binds the icon.
        if (AdUtils.bindCallToAction(unifiedNativeAd, ((Button) AdUtils.findCallToActionButton(unifiedNativeAd, (TextView) AdUtils.findHeadlineView(unifiedNativeAd, ((TextView) AdUtils.findAdViews(unifiedNativeAdView, R.id.ad_call_to_action, R.id.ad_app_icon, R.id.ad_price, R.id.ad_store)), unifiedNativeAdView), unifiedNativeAdView))) == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            AdUtils.bindIcon(unifiedNativeAd, (ImageView) unifiedNativeAdView.getIconView(), unifiedNativeAdView, 0);
        }
        // Missing price and store text are made INVISIBLE, which keeps their space in the layout.
        if (unifiedNativeAd.getPrice() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdUtils.findPriceView(unifiedNativeAdView, 0)).setText(unifiedNativeAd.getPrice());
        }
        if (unifiedNativeAd.getStore() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdUtils.findStoreView(unifiedNativeAdView, 0)).setText(unifiedNativeAd.getStore());
        }
        // Registering the ad comes last, after every asset view is filled.
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
    }

    // Reloads the chat list whenever a "Msg" broadcast arrives
    public BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Same query as onCreate: one row per distinct title_name, newest title_time first.
            Cursor cursor = MaxyChatFragment.this.databaseHelper.getReadableDatabase().rawQuery("SELECT * FROM table_title GROUP BY title_name ORDER BY title_time DESC", null);
            MaxyChatFragment.this.chatList.clear();
            // A null or empty result still installs an adapter over the now-empty list; the
            // no-data view is not changed on this path.
            if (cursor == null || !cursor.moveToFirst()) {
                MaxyChatFragment.this.chatAdapter = new ChatAdapter(MaxyChatFragment.this, MaxyChatFragment.this.chatList);
                MaxyChatFragment.this.recyclerView.setAdapter(MaxyChatFragment.this.chatAdapter);
                return;
            }
            do {
                // Columns are read by position, so ChatItem receives column 2 as a blob, then
                // columns 1, 4 and 3 as strings, and any change to table_title's column order
                // changes what is shown.
                MaxyChatFragment.this.chatList.add(new ChatItem(cursor.getBlob(2), cursor.getString(1), cursor.getString(4), cursor.getString(3)));
                // Hidden as soon as at least one row is read.
                MaxyChatFragment.this.noDataLayout.setVisibility(View.GONE);
            } while (cursor.moveToNext());
            cursor.close();
            // A new adapter is installed each time rather than notifying the old one.
            MaxyChatFragment.this.chatAdapter = new ChatAdapter(MaxyChatFragment.this, MaxyChatFragment.this.chatList);
            MaxyChatFragment.this.recyclerView.setAdapter(MaxyChatFragment.this.chatAdapter);
        }
    };

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fragment_chat);

        this.recyclerView = findViewById(R.id.recycler1);
        this.swipeRefreshLayout = findViewById(R.id.swiperefresh);
        this.noDataLayout = findViewById(R.id.lin_noimage);
        this.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // Refresh re-registers the receiver, reloads the ad and updates the empty view,
                // but does not query the database again.
                MaxyChatFragment.this.onResume();
                // The spinner is stopped at once, since onResume returns synchronously.
                MaxyChatFragment.this.swipeRefreshLayout.setRefreshing(false);
            }
        });
        this.recyclerView.setHasFixedSize(true);
        // A span count of 1 makes the grid a single vertical column.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        this.databaseHelper = new ChatDatabaseHelper(this);
        // The initial load uses the same grouping and ordering as messageReceiver.
        Cursor cursor = this.databaseHelper.getReadableDatabase().rawQuery("SELECT * FROM table_title GROUP BY title_name ORDER BY title_time DESC", null);
        this.chatList.clear();
        if (cursor.moveToFirst()) {
            do {
                this.chatList.add(new ChatItem(cursor.getBlob(2), cursor.getString(1), cursor.getString(4), cursor.getString(3)));
            } while (cursor.moveToNext());
            this.chatAdapter = new ChatAdapter(this, this.chatList);
            this.recyclerView.setAdapter(this.chatAdapter);
        }
        cursor.close();
        // An empty table leaves chatList empty, so the no-data layout is shown.
        if (this.chatList.size() == 0) {
            this.noDataLayout.setVisibility(View.VISIBLE);
        }
        // An adapter is always set here, replacing the one from the loop when rows were found.
        this.chatAdapter = new ChatAdapter(this, this.chatList);
        this.recyclerView.setAdapter(this.chatAdapter);
    }

    public void onResume() {
        super.onResume();
        loadNativeAd(this, findViewById(R.id.app_ad));
        // Registered before the empty-list return, so a message arriving into an empty list shows.
        // Unregistered first, so a resume or a refresh leaves one registration, not one more.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.messageReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(this.messageReceiver, new IntentFilter("Msg"));
        // Visibility follows the current list size, which only onCreate and messageReceiver
        // change.
        if (this.chatList.size() == 0) {
            this.noDataLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made on every onResume, so the receiver stops getting
        // broadcasts once the screen is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.messageReceiver);
    }
}
