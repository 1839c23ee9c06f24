/*
 * Runs the main menu. onCreate first lists the hidden statuses folder under external storage, or
 * under one of four fixed storage roots, and splits its file paths into the static StatusFileStore
 * lists. It then increments the "appOpen" counter that ExitActivity reads and wires six cards.
 * Five of them gate an IronSource interstitial behind the same 60-second "mytime" check that
 * ExitActivity uses and otherwise open their screen directly; the web card always goes through the
 * ad dialog. onResume shows a native ad from the AdState.nativeAd slot shared with ExitActivity
 * and loads one only when that slot is empty.
 */
package maxy.whatsweb.scan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ironsource.mediationsdk.IronSource;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import maxy.whatsweb.scan.Barcode.activity.ScanMainActivity;
import maxy.whatsweb.scan.R;
import maxy.whatsweb.scan.status2018.CategoryActivity;
import maxy.whatsweb.scan.whatsdeleted.SelectActivity;

import unnamed.AdUtils;
import unnamed.InterstitialCallback;
import unnamed.BaseActivity;
import unnamed.AdState;
import unnamed.StatusFileStore;
import unnamed.InterstitialNavigator;
import unnamed.PrefsHelper;

public class MainpageActivity extends BaseActivity
{
    /**
     * Bound in onCreate; each card gets one click listener that opens a feature screen.
     */
    public LinearLayout  wpStatusCard, statusSaverCard,  messageCard, scanCard, whatsWebCard, searchProfileCard;
    /**
     * Opened on "MyPreferences", the same file ExitActivity reads "appOpen" and "rated" from.
     */
    public SharedPreferences preferences;
    /**
     * Gives access to the "mytime" seconds that five of the card listeners compare with the
     * current time.
     */
    public PrefsHelper throttle;
    /**
     * Passed to the AdUtils binders for the icon, price and store when those assets exist.
     */
    public static final int ASSET_VISIBILITY = View.VISIBLE;

    @Override
    public void onBackPressed() {
        // Back closes the menu itself rather than going to any screen below it.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainpage);
        // Primary location, listed first; the fixed roots below are tried only when this folder
        // does not exist.
        String path = Environment.getExternalStorageDirectory().getPath() + "/WhatsApp/Media/.Statuses";
        // Fallback roots for devices that mount storage at these fixed paths; each is tested with
        // File.exists in the else branch.
        String rootSDcard= "/storage/sdcard0/";
        String extSdcard="/storage/sdcard1/";
        String thirdExtSdcard="/storage/extSdCard/";
        String secSdcard="/storage/usbcard1/";
        File dir;
        // Stays empty unless one of the fallback roots exists.
        String folderPath="";


        try {
            dir = new File(path);
            if (dir.exists()) {
                // File.list returns null when the path can't be listed; the loop then throws, the
                // catch below logs it, and the three fresh lists stay empty.
                String[] list = dir.list();
                // The lists are replaced, not cleared, on every scan, so each onCreate rebuilds
                // them from scratch. If neither folder exists, they keep whatever they held
                // before.
                StatusFileStore.allPaths = new ArrayList<>();
                StatusFileStore.videoPaths = new ArrayList<>();
                StatusFileStore.mediaPaths = new ArrayList<>();
                for (String fileName : list) {
                    // The extension test is case-insensitive, so "A.JPG" counts as an image. Any
                    // other name, such as "clip.mp4", goes to videoPaths. Every file is also added
                    // to mediaPaths, so mediaPaths holds all entries in folder order.
                    if (fileName.toLowerCase().endsWith(".png") || fileName.toLowerCase().endsWith(".jpg") || fileName.toLowerCase().endsWith(".jpeg")) {
                        // Paths are rebuilt from the storage root and the file name, giving
                        // absolute strings such as ".../.Statuses/a.jpg".
                        StatusFileStore.allPaths.add(Environment.getExternalStorageDirectory().getPath() + "/WhatsApp/Media/.Statuses/" + fileName);
                        StatusFileStore.mediaPaths.add(Environment.getExternalStorageDirectory().getPath() + "/WhatsApp/Media/.Statuses/" + fileName);
                    } else {
                        StatusFileStore.videoPaths.add(Environment.getExternalStorageDirectory().getPath() + "/WhatsApp/Media/.Statuses/" + fileName);
                        StatusFileStore.mediaPaths.add(Environment.getExternalStorageDirectory().getPath() + "/WhatsApp/Media/.Statuses/" + fileName);
                    }
                }




            } else {
                // Later checks win: sdcard0, then usbcard1, sdcard1, extSdCard
                dir = new File(thirdExtSdcard);
                if (dir.exists()) {
                    folderPath=thirdExtSdcard;
                }
                dir = new File(extSdcard);
                if (dir.exists()) {

                    folderPath=extSdcard;
                }
                dir = new File(secSdcard);
                if (dir.exists()) {

                    folderPath=secSdcard;
                }
                dir = new File(rootSDcard);
                if (dir.exists()) {

                    folderPath=rootSDcard;
                }
                // Each root ends in "/", which gives paths like
                // "/storage/sdcard1//WhatsApp/Media/.Statuses". File treats the double slash as
                // one, but the strings added below keep it. If no root exists, folderPath stays ""
                // and "/WhatsApp/Media/.Statuses" is tried.
                dir = new File(folderPath+"/WhatsApp/Media/.Statuses");
                // Only the root picked above is listed, even if other roots also hold a statuses
                // folder.
                if (dir.exists()) {
                    String[] list = dir.list();
                    StatusFileStore.allPaths = new ArrayList<>();
                    StatusFileStore.videoPaths = new ArrayList<>();
                    StatusFileStore.mediaPaths = new ArrayList<>();
                    for (String fileName : list) {
                        // Same split as the primary branch, with folderPath as the prefix.
                        if (fileName.toLowerCase().endsWith(".png") || fileName.toLowerCase().endsWith(".jpg") || fileName.toLowerCase().endsWith(".jpeg")) {
                            StatusFileStore.allPaths.add(folderPath+"/WhatsApp/Media/.Statuses/" + fileName);
                            StatusFileStore.mediaPaths.add(folderPath+"/WhatsApp/Media/.Statuses/" + fileName);
                        } else {
                            StatusFileStore.videoPaths.add(folderPath+"/WhatsApp/Media/.Statuses/" + fileName);
                            StatusFileStore.mediaPaths.add(folderPath+"/WhatsApp/Media/.Statuses/" + fileName);
                        }
                    }

                }
            }
        }catch (Exception e)
        {
            // Any failure during the scan, such as a null listing, is only logged, so the menu
            // still opens with whatever lists exist.
            e.printStackTrace();
        }


        // Must exist before any card can be clicked, since five listeners read "mytime" through
        // it.
        throttle = new PrefsHelper(this);
        wpStatusCard = findViewById(R.id.wp_status);
        searchProfileCard = findViewById(R.id.card_searchprofile);
        messageCard = findViewById(R.id.card_messageon_whatsapp);
        statusSaverCard = findViewById(R.id.card_statussaver);
        scanCard = findViewById(R.id.card_sq_scan);
        whatsWebCard = findViewById(R.id.whatswebscan);
        preferences = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        // Counts each opening of the main menu; ExitActivity asks for a review at counts 2, 4 and 8.
        preferences.edit().putInt("appOpen", preferences.getInt("appOpen", 0) + 1).apply();

        statusSaverCard.setOnClickListener(v -> {
            // Epoch seconds as an int. With "mytime" at 5000, a click at 5059 gives 59 and opens
            // SelectActivity directly, while 5060 or later shows the ad dialog.
            int currentTime = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            // A stored value in the future gives a negative difference, which also opens the
            // screen directly.
            int differ = currentTime - throttle.getInt("mytime");
            if (differ >= 60) {
                // A loading dialog that back can't dismiss; it goes to the listener together with
                // the destination class.
                Dialog dialog = new Dialog(this);
                dialog.setContentView(LayoutInflater.from(MainpageActivity.this).inflate(R.layout.dialog_ad, null));
                dialog.setCancelable(false);
                dialog.show();
                // Passes the dialog's window and a transparent color to AdUtils, where
                // ExitActivity sets the window background itself.
                AdUtils.applyDialogWindow(Color.TRANSPARENT, dialog.getWindow());
                // IronSource holds one interstitial listener, so each click replaces the previous
                // one; it is set before loadInterstitial so that this load reports to the
                // navigator for this card.
                IronSource.setInterstitialListener(createInterstitialListener(this, dialog, SelectActivity.class));
                IronSource.loadInterstitial();
            } else {
                // Inside the 60-second window no ad is shown and the screen opens at once.
                startActivity(new Intent(MainpageActivity.this, SelectActivity.class));
            }
        });

        // This card has no throttle check. It never starts WhatsWebActivity itself; it always
        // shows the dialog and hands the class to the listener.
        whatsWebCard.setOnClickListener(v -> {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(LayoutInflater.from(MainpageActivity.this).inflate(R.layout.dialog_ad, null));
            dialog.setCancelable(false);
            dialog.show();
            AdUtils.applyDialogWindow(Color.TRANSPARENT, dialog.getWindow());
            IronSource.setInterstitialListener(createInterstitialListener(this, dialog, WhatsWebActivity.class));
            IronSource.loadInterstitial();
        });

        // Same gate as the status saver card, leading to DirectMessageActivity.
        messageCard.setOnClickListener(v -> {
            int currentTime = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            int differ = currentTime - throttle.getInt("mytime");
            if (differ >= 60) {
                Dialog dialog = new Dialog(this);
                dialog.setContentView(LayoutInflater.from(MainpageActivity.this).inflate(R.layout.dialog_ad, null));
                dialog.setCancelable(false);
                dialog.show();
                AdUtils.applyDialogWindow(Color.TRANSPARENT, dialog.getWindow());
                IronSource.setInterstitialListener(createInterstitialListener(this, dialog, DirectMessageActivity.class));
                IronSource.loadInterstitial();
            } else {
                startActivity(new Intent(MainpageActivity.this, DirectMessageActivity.class));
            }
        });
        // Same gate, leading to SearchProfileActivity.
        searchProfileCard.setOnClickListener(v -> {
            int currentTime = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            int differ = currentTime - throttle.getInt("mytime");
            if (differ >= 60) {
                Dialog dialog = new Dialog(this);
                dialog.setContentView(LayoutInflater.from(MainpageActivity.this).inflate(R.layout.dialog_ad, null));
                dialog.setCancelable(false);
                dialog.show();
                AdUtils.applyDialogWindow(Color.TRANSPARENT, dialog.getWindow());
                IronSource.setInterstitialListener(createInterstitialListener(this, dialog, SearchProfileActivity.class));
                IronSource.loadInterstitial();
            } else {
                startActivity(new Intent(MainpageActivity.this, SearchProfileActivity.class));
            }
        });

        // Same gate, leading to CategoryActivity.
        wpStatusCard.setOnClickListener(v -> {
            int currentTime = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            int differ = currentTime - throttle.getInt("mytime");
            if (differ >= 60) {
                Dialog dialog = new Dialog(this);
                dialog.setContentView(LayoutInflater.from(MainpageActivity.this).inflate(R.layout.dialog_ad, null));
                dialog.setCancelable(false);
                dialog.show();
                AdUtils.applyDialogWindow(Color.TRANSPARENT, dialog.getWindow());
                IronSource.setInterstitialListener(createInterstitialListener(this, dialog, CategoryActivity.class));
                IronSource.loadInterstitial();
            } else {
                startActivity(new Intent(MainpageActivity.this, CategoryActivity.class));
            }
        });

        // Same gate, leading to ScanMainActivity.
        scanCard.setOnClickListener(v -> {
            int currentTime = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            int differ = currentTime - throttle.getInt("mytime");
            if (differ >= 60) {
                Dialog dialog = new Dialog(this);
                dialog.setContentView(LayoutInflater.from(MainpageActivity.this).inflate(R.layout.dialog_ad, null));
                dialog.setCancelable(false);
                dialog.show();
                AdUtils.applyDialogWindow(Color.TRANSPARENT, dialog.getWindow());
                IronSource.setInterstitialListener(createInterstitialListener(this, dialog, ScanMainActivity.class));
                IronSource.loadInterstitial();
            } else {
                startActivity(new Intent(MainpageActivity.this, ScanMainActivity.class));
            }
        });

    }

    /**
     * Returns an InterstitialNavigator holding the host, the loading dialog and the activity
     * class to open.
     */
    public static final InterstitialCallback createInterstitialListener(
            final MainpageActivity hostActivity,
            final Dialog dialog, final Class nextActivityClass
    ) {

        // Static, so the click lambdas pass this explicitly; the navigator returned here is what
        // IronSource receives as its listener.
        return new InterstitialNavigator(hostActivity, dialog, nextActivityClass);
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Runs on every resume, so returning from a feature screen shows the cached ad again
            // or starts a new load.
            loadNativeAd(this, findViewById(R.id.app_ad));
        }
        catch (Exception e){}
    }

    public final void loadNativeAd(
            Activity hostActivity,
            LinearLayout container
    ) {
        // Cleared first so no old ad layout stays while a new one loads.
        container.removeAllViews();
        // The slot is static and shared with ExitActivity, so an ad already loaded there is shown
        // here without a new request.
        if (AdState.nativeAd == null) {
            String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
            AdUtils.loadAd(
                    new AdLoader.Builder(hostActivity, AD_UNIT_ID)
                            .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                                @Override
                                public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                                    // Cached before binding so the next resume reuses it instead
                                    // of loading again.
                                    AdState.nativeAd = ad;
                                    View adLayout = getLayoutInflater().inflate(R.layout.google_native, null);
                                    UnifiedNativeAdView adView = adLayout.findViewById(R.id.ad_view);
                                    populateAdView(AdState.nativeAd, adView);
                                    // The load finishes later, so the container is cleared again
                                    // before adding, which keeps a single ad layout in it.
                                    container.removeAllViews();
                                    container.addView(adLayout);
                                }
                            })
                            .withAdListener(new AdListener() {
                                @Override
                                public void onAdClicked() {
                                    super.onAdClicked();
                                    // A clicked ad is dropped and a replacement is requested into
                                    // the same container.
                                    AdState.nativeAd = null;
                                    loadNativeAd(hostActivity, container);
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    super.onAdFailedToLoad(loadAdError);
                                    // On failure the slot is emptied and the container stays blank
                                    // until the next resume tries again.
                                    AdState.nativeAd = null;
                                }
                            })
                            .build());
        } else {
            // A fresh layout each time, since a view attached to one parent can't be added to
            // another.
            View adLayout = getLayoutInflater().inflate(R.layout.google_native, null);
            UnifiedNativeAdView adView = adLayout.findViewById(R.id.ad_view);
            populateAdView(AdState.nativeAd, adView);
            container.removeAllViews();
            container.addView(adLayout);
        }
    }

    public void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // The media view is registered with the ad view first; if the layout has no ad_media view,
        // no media content is assigned.
        adView.setMediaView(mediaView);
        if (adView.getMediaView() != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }
        AdUtils.configureMedia(mediaView, ImageView.ScaleType.CENTER_CROP, adView, R.id.ad_headline, R.id.ad_body);
        // Each AdUtils call returns the view passed into the next one, so the order of these four
        // calls matters.
        TextView headlineView = (TextView) AdUtils.findAdViews(adView, R.id.ad_call_to_action, R.id.ad_app_icon, R.id.ad_price, R.id.ad_store);
        TextView bodyView = (TextView) AdUtils.bindHeadline(nativeAd, headlineView, adView);
        Button callToActionView = (Button) AdUtils.bindCallToAction(nativeAd, bodyView, adView);
        // With no icon image, the icon view is collapsed with GONE and its space is freed.
        if (AdUtils.getIconImage(nativeAd, callToActionView) == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            AdUtils.bindIconImage(nativeAd, (ImageView) adView.getIconView(), adView, ASSET_VISIBILITY);
        }
        // A missing price or store uses INVISIBLE, which keeps the row's spacing.
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            TextView priceView = (TextView) AdUtils.getPriceView(adView, ASSET_VISIBILITY);
            priceView.setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            TextView storeView = (TextView) AdUtils.getStoreView(adView, ASSET_VISIBILITY);
            storeView.setText(nativeAd.getStore());
        }
        // Hands the ad to the view only after every asset view is filled in.
        adView.setNativeAd(nativeAd);
    }
}
