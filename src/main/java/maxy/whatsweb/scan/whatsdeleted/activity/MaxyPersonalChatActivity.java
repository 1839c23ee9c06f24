/*
 * Shows the stored messages for one person, named by the "personname" extra, as a single-column
 * list, and keeps the list current while the screen lives. onCreate reads that person's rows from
 * ChatDatabaseHelper into the shared messages list, builds a ChatAdapter and scrolls to the newest
 * entry. messageReceiver repeats the same read whenever a local "Msg" broadcast arrives, so it
 * relies on chatDatabase and personName being set first. onResume fills the app_ad container with
 * a native ad, reusing the one held in the static AdState.nativeAd, a cache shared with any other
 * screen that reads that field.
 */
package maxy.whatsweb.scan.whatsdeleted.activity;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import unnamed.ChatMessage;

public class MaxyPersonalChatActivity extends BaseActivity {
    public static final int START_INDEX = 0;
    public ImageView backArrow;
    public TextView titleView;
    public RecyclerView chatRecyclerView;
    public ChatDatabaseHelper chatDatabase;
    public ChatAdapter chatAdapter;
    public String personName;
    /**
     * Rebuilds the list on each broadcast: it clears messages, adds one ChatMessage per row from
     * column 3 (message) and column 4 (time), then sets a fresh adapter instead of notifying the
     * old one.
     */
    public BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Cursor cursor = chatDatabase.getMessages(personName);
            // Clearing first keeps a reload from appending second copies of rows already shown.
            messages.clear();
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String message = cursor.getString(3);
                    String time = cursor.getString(4);
                    messages.add(new ChatMessage(message, time));
                } while (cursor.moveToNext());
                chatAdapter = new ChatAdapter(MaxyPersonalChatActivity.this, messages);
                chatRecyclerView.setAdapter(chatAdapter);
                // Jumps to the last entry, so with 12 rows the list lands on index 11; with no
                // rows the position passed is -1.
                chatRecyclerView.scrollToPosition(messages.size() - 1);
            } else {
                chatAdapter = new ChatAdapter(MaxyPersonalChatActivity.this, messages);
                chatRecyclerView.setAdapter(chatAdapter);
                chatRecyclerView.scrollToPosition(messages.size() - 1);
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    };
    /**
     * Filled afresh by both onCreate and messageReceiver, and each new adapter is given this same
     * list object.
     */
    public ArrayList<ChatMessage> messages = new ArrayList<>();

    /**
     * Clears the container, then shows the cached AdState.nativeAd at once, or, when none is
     * cached, requests one and fills the container from the load callback. The return after the
     * request keeps the cached-ad branch from running with a null ad.
     */
    public final void loadNativeAd(final Activity context, final LinearLayout container) {
        container.removeAllViews();
        if (AdState.nativeAd == null) {
            AdUtils.loadAd(new AdLoader.Builder(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX").forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    // Caching the loaded ad lets later calls, here or on resume, show it without a
                    // new request.
                    AdState.nativeAd = unifiedNativeAd;
                    final View inflate = getLayoutInflater().inflate(R.layout.google_native, null);
                    populateAdView(AdState.nativeAd, inflate.findViewById(R.id.ad_view));
                    container.removeAllViews();
                    container.addView(inflate);
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // A click drops the cached ad and calls this method again, so the request
                    // branch runs and a newly loaded ad replaces the clicked one.
                    AdState.nativeAd = null;
                    loadNativeAd(context, container);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    AdState.nativeAd = null;
                }
            }).build());
            return;
        }
        final View inflate = getLayoutInflater().inflate(R.layout.google_native, null);
        populateAdView(AdState.nativeAd, inflate.findViewById(R.id.ad_view));
        container.removeAllViews();
        container.addView(inflate);
    }

    /**
     * Binds the ad's assets to the views in the inflated ad layout: media first, then the helper
     * chain, then icon, price and store, each hidden when the ad lacks it, and the ad is attached
     * last.
     */
    public void populateAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        MediaView mediaView = unifiedNativeAdView.findViewById(R.id.ad_media);
        unifiedNativeAdView.setMediaView(mediaView);
        if (unifiedNativeAdView.getMediaView() != null) {
            mediaView.setMediaContent(unifiedNativeAd.getMediaContent());
        }
        AdUtils.bindHeadlineAndBody(mediaView, ImageView.ScaleType.CENTER_CROP, unifiedNativeAdView, R.id.ad_headline, R.id.ad_body);
        // The helpers are evaluated innermost first, from findAssetViews out to bindCallToAction;
        // only a null final result hides the icon, any other result binds it.
        if (AdUtils.bindCallToAction(unifiedNativeAd, (Button) AdUtils.findCallToActionButton(unifiedNativeAd, (TextView) AdUtils.showHeadline(unifiedNativeAd, (TextView) AdUtils.findAssetViews(unifiedNativeAdView, R.id.ad_call_to_action, R.id.ad_app_icon, R.id.ad_price, R.id.ad_store), unifiedNativeAdView), unifiedNativeAdView)) == null) {
            // GONE, so the icon gives up its space.
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            AdUtils.bindIcon(unifiedNativeAd, (ImageView) unifiedNativeAdView.getIconView(), unifiedNativeAdView, 0);
        }
        if (unifiedNativeAd.getPrice() == null) {
            // INVISIBLE, so the price keeps its space and the layout does not shift.
            unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdUtils.findPriceView(unifiedNativeAdView, 0)).setText(unifiedNativeAd.getPrice());
        }
        if (unifiedNativeAd.getStore() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdUtils.findStoreView(unifiedNativeAdView, 0)).setText(unifiedNativeAd.getStore());
        }
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_chat);
        this.titleView = findViewById(R.id.txtTitle);
        this.chatRecyclerView = findViewById(R.id.recyclerViewChat);
        this.backArrow = findViewById(R.id.leftarrow);
        this.backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaxyPersonalChatActivity.this.finish();
            }
        });
        this.chatRecyclerView.setHasFixedSize(true);
        this.chatRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        this.personName = getIntent().getStringExtra("personname");
        // Shows only what follows the first "@": "x@home" shows "home", and "a@b@c" shows "b@c".
        if (this.personName.contains("@")) {
            this.titleView.setText(this.personName.substring(this.personName.indexOf("@") + 1));
        } else {
            this.titleView.setText(this.personName);
        }
        this.chatDatabase = new ChatDatabaseHelper(this);
        // Every "Msg" broadcast reloads the conversation through messageReceiver, until destroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.messageReceiver, new IntentFilter("Msg"));
        // The same load as messageReceiver, done once at start so the list is filled before any
        // broadcast.
        Cursor cursor = this.chatDatabase.getMessages(this.personName);
        this.messages.clear();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String message = cursor.getString(3);
                String time = cursor.getString(4);
                this.messages.add(new ChatMessage(message, time));
            } while (cursor.moveToNext());
            // On this branch the cursor is closed here and the method returns early, so the code
            // below runs only when the query gave no rows or no cursor.
            cursor.close();
            this.chatAdapter = new ChatAdapter(this, this.messages);
            this.chatRecyclerView.setAdapter(this.chatAdapter);
            this.chatRecyclerView.scrollToPosition(this.messages.size() - 1);
            return;
        }
        if (cursor != null) {
            cursor.close();
        }
        this.chatAdapter = new ChatAdapter(this, this.messages);
        this.chatRecyclerView.setAdapter(this.chatAdapter);
        this.chatRecyclerView.scrollToPosition(this.messages.size() - 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; with an ad already cached it redisplays that ad without a new
        // request. The app_ad view must be a LinearLayout for this call to accept it.
        loadNativeAd(this, findViewById(R.id.app_ad));
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.messageReceiver);
        super.onDestroy();
    }
}
