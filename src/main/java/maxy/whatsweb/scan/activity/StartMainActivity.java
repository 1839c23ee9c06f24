/*
 * Serves as the start screen. When online at start it preloads an IronSource interstitial;
 * otherwise it shows a non-cancelable no-internet dialog and registers a receiver that does that
 * loading once a connection returns. onCreate also starts a config task and fills the shared
 * StatusFileStore lists with paths from a .Statuses media folder on external storage. It opens
 * notification-listener settings when this package is not enabled. Two of the three buttons show
 * an ad dialog and interstitial first only when at least 60 seconds have passed since the time
 * stored under "mytime". onResume requests permissions and shows a native ad cached in the static
 * AdState.nativeAd.
 */
package maxy.whatsweb.scan.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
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

import maxy.whatsweb.scan.R;
import maxy.whatsweb.scan.StatusShowActivity;

import unnamed.AdState;
import unnamed.AdUtils;
import unnamed.BaseActivity;
import unnamed.CategoryState;
import unnamed.ConfigCallback;
import unnamed.ConfigLoader;
import unnamed.ConfigSource;
import unnamed.ConfigTask;
import unnamed.InterstitialCallback;
import unnamed.InterstitialNavigator;
import unnamed.IronSourceListener;
import unnamed.IronSourceManager;
import unnamed.LogoListener;
import unnamed.PermissionHelper;
import unnamed.PermissionListener;
import unnamed.PrefsHelper;
import unnamed.RetryListener;
import unnamed.StatusFileStore;

public class StartMainActivity extends BaseActivity {
    /**
     * Transparent colour applied to the window of every dialog this screen shows, so only the
     * inflated layout is visible.
     */
    public static final int DIALOG_BACKGROUND = Color.TRANSPARENT;
    public LottieAnimationView mWhatsWeb;
    public LottieAnimationView mScan;
    public LottieAnimationView mStart;
    /**
     * Registered in onCreate only when the network is down at start; it stays null otherwise.
     */
    public ConnectivityReceiver receiver;
    /**
     * Created only in the offline branch of onCreate; the receiver dismisses it and sets it to
     * null once the network is back.
     */
    public Dialog internetCheckDialog;
    /**
     * Holds a stored time under the key "mytime" in whole seconds since the epoch; the click
     * handlers compare it with the current time to decide whether an ad comes first.
     */
    public PrefsHelper throttle;

    /**
     * Wraps the activity, the waiting dialog and the target screen class in an
     * InterstitialNavigator, which the click handlers then set as the IronSource interstitial
     * listener.
     */
    public static InterstitialCallback createInterstitialListener(StartMainActivity activity, Dialog adDialog, Class<?> cls) {
        return new InterstitialNavigator(activity, adDialog, cls);
    }

    /**
     * Fills nativeAdView with a native ad. With no cached ad it starts a load, and the container
     * stays empty until the loaded callback inflates and attaches the layout. With a cached ad it
     * inflates the layout at once and reuses that ad. The cache is static and VideoShareActivity
     * reads the same field, so an ad loaded on one screen is shown on the other while it stays
     * set.
     */
    public final void loadNativeAd(final Activity activity, final LinearLayout nativeAdView) {
        // Cleared first so a previous ad layout is not left in place while a new load is pending.
        nativeAdView.removeAllViews();
        if (AdState.nativeAd == null) {
            AdLoader adLoader = new AdLoader.Builder(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX").forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    // Cached before binding so the next call, here or on another screen, reuses
                    // this ad without a new request.
                    AdState.nativeAd = unifiedNativeAd;
                    View adLayout = getLayoutInflater().inflate(R.layout.google_native, null);
                    UnifiedNativeAdView unifiedNativeAdView = adLayout.findViewById(R.id.ad_view);
                    populateAdView(AdState.nativeAd, unifiedNativeAdView);
                    nativeAdView.removeAllViews();
                    nativeAdView.addView(adLayout);
                }
            }).withAdListener(new AdListener() {
                // After a click the cached ad is dropped and a fresh load starts into the same
                // container, so the container gets a newly requested ad.
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    AdState.nativeAd = null;
                    loadNativeAd(activity,nativeAdView);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Clearing the cache on failure makes the next loadNativeAd call, from
                    // onResume or the connectivity receiver, request again; the container stays
                    // empty meanwhile.
                    super.onAdFailedToLoad(loadAdError);
                    AdState.nativeAd = null;
                }
            }).build();
            AdUtils.loadAd(adLoader);
        } else {
            View adLayout = getLayoutInflater().inflate(R.layout.google_native, null);
            UnifiedNativeAdView unifiedNativeAdView = adLayout.findViewById(R.id.ad_view);
            populateAdView(AdState.nativeAd, unifiedNativeAdView);
            nativeAdView.removeAllViews();
            nativeAdView.addView(adLayout);
        }
    }

    /**
     * Binds each asset of the ad to its view inside the inflated layout, hides the views for
     * assets the ad lacks, and registers the ad with the view last.
     */
    public void populateAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        MediaView mediaView = unifiedNativeAdView.findViewById(R.id.ad_media);
        unifiedNativeAdView.setMediaView(mediaView);

        // Media content is set only when the layout supplies an ad_media view.
        if (unifiedNativeAdView.getMediaView() != null)
            mediaView.setMediaContent(unifiedNativeAd.getMediaContent());

        AdUtils.setupMediaAndText(mediaView, ImageView.ScaleType.CENTER_CROP, unifiedNativeAdView, R.id.ad_headline, R.id.ad_body);

        Button nativeAdvertButton = (Button) AdUtils.resolveCallToAction(unifiedNativeAd, (TextView) AdUtils.resolveHeadline(unifiedNativeAd, (TextView) AdUtils.findViews(unifiedNativeAdView, R.id.ad_call_to_action, R.id.ad_app_icon, R.id.ad_price, R.id.ad_store), unifiedNativeAdView), unifiedNativeAdView);

        // A null result hides the icon with GONE so it takes no space; price and store below use
        // INVISIBLE, which keeps their space in the layout.
        if (AdUtils.resolveIcon(unifiedNativeAd, nativeAdvertButton) == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            AdUtils.loadIcon(unifiedNativeAd, (ImageView) unifiedNativeAdView.getIconView(), unifiedNativeAdView, View.VISIBLE);
        }

        if (unifiedNativeAd.getPrice() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdUtils.getPriceTextView(unifiedNativeAdView, View.VISIBLE)).setText(unifiedNativeAd.getPrice());
        }

        if (unifiedNativeAd.getStore() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdUtils.getStoreTextView(unifiedNativeAdView, View.VISIBLE)).setText(unifiedNativeAd.getStore());
        }

        // Called after all asset views are filled so the ad is registered with the completed view.
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
    }

    @Override
    public void onBackPressed() {
            // Opening ExitActivity and then unregistering stops network broadcasts from reaching
            // this screen while the exit screen is in front.
            startActivity(new Intent(this,
                    ExitActivity.class));

            try {
                // unregisterReceiver throws when the receiver was never registered, as when the
                // app started online, or was already unregistered; any exception is ignored.
                unregisterReceiver(receiver);
            } catch (Exception ex) {
            }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same guarded unregister as onBackPressed, since either may run first and a second
        // unregister would throw.
        try {
            unregisterReceiver(receiver);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_main);
        throttle = new PrefsHelper(StartMainActivity.this);
        if (CategoryState.isNetworkAvailable(this)) {
            // Online at start: IronSource is initialised and an interstitial is preloaded with a
            // default listener, which the click handlers later replace.
            IronSourceManager.initIronSource(this);
            IronSource.setInterstitialListener(new IronSourceListener());
            IronSource.loadInterstitial();
        } else {
            internetCheckDialog = new Dialog(this, R.style.UserDialog);
            internetCheckDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so back presses and outside taps do not close it; the receiver
            // dismisses it when the network returns.
            internetCheckDialog.setCancelable(false);
            internetCheckDialog.setContentView(R.layout.dialog_internet);
            // The network is checked again before registering, so a connection that came up since
            // the first check skips the receiver.
            if (!CategoryState.isNetworkAvailable(StartMainActivity.this)) {
                try {
                    // The receiver listens for Wi-Fi state and connectivity broadcasts until
                    // onBackPressed or onDestroy unregisters it.
                    receiver = new ConnectivityReceiver();
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                    registerReceiver(receiver, intentFilter);
                } catch (Exception ex) {

                }
            }
            ImageView reload = internetCheckDialog.findViewById(R.id.img_views);
            reload.setOnClickListener(new RetryListener(this, this));
            // Shown only if the device is still offline after the receiver was registered.
            if (!CategoryState.isNetworkAvailable(StartMainActivity.this)) {
                internetCheckDialog.show();
            }
            AdUtils.setWindowBackground(DIALOG_BACKGROUND, internetCheckDialog.getWindow());
        }
        // The config task gets a logo listener and a callback bound to the loader, then starts
        // with an empty argument array; it runs whether or not the device is online.
        ConfigLoader configLoader = new ConfigLoader(this);
        configLoader.logoListener = new LogoListener(this, R.drawable.logo_128);
        configLoader.configTask = new ConfigTask(configLoader.context, true, ConfigSource.GOOGLE_PLAY, null, new ConfigCallback(configLoader));
        configLoader.configTask.execute(new Void[0]);

        mStart = findViewById(R.id.start);
        // Candidate mount roots, used only when the status folder is not under the primary
        // external storage directory.
        String rootSDcard = "/storage/sdcard0/";
        String extSdcard = "/storage/sdcard1/";
        String secSdcard = "/storage/usbcard1/";
        String thirdExtSdcard = "/storage/extSdCard/";
        try {
            String folderPath = "";
            // Primary location is the .Statuses folder under the external storage directory; when
            // it exists the three static lists are replaced with new ones and filled from its
            // listing.
            File statusDir = new File(Environment.getExternalStorageDirectory().getPath() + "/WhatsApp/Media/.Statuses");
            if (statusDir.exists()) {
                StatusFileStore.allPaths = new ArrayList<>();
                StatusFileStore.videoPaths = new ArrayList<>();
                StatusFileStore.mediaPaths = new ArrayList<>();
                String[] fileList = statusDir.list();
                // Each entry gets a case-insensitive extension check: .png, .jpg and .jpeg go to
                // allPaths, anything else to videoPaths, and every entry also goes to mediaPaths
                // in listing order. A listing of a.JPG and b.mp4 gives allPaths ending in a.JPG,
                // videoPaths ending in b.mp4, and mediaPaths with both in that order.
                for (int j = 0; j < fileList.length; j++) {
                    String fileName = fileList[j];
                    if (fileName.toLowerCase().endsWith(".png") || fileName.toLowerCase().endsWith(".jpg") || fileName.toLowerCase().endsWith((".jpeg"))) {
                        StatusFileStore.allPaths.add(Environment.getExternalStorageDirectory().getPath() + "/WhatsApp/Media/.Statuses/" + fileName);
                        StatusFileStore.mediaPaths.add(Environment.getExternalStorageDirectory().getPath() + "/WhatsApp/Media/.Statuses/" + fileName);
                    } else {
                        StatusFileStore.videoPaths.add(Environment.getExternalStorageDirectory().getPath() + "/WhatsApp/Media/.Statuses/" + fileName);
                        StatusFileStore.mediaPaths.add(Environment.getExternalStorageDirectory().getPath() + "/WhatsApp/Media/.Statuses/" + fileName);
                    }
                }
            } else {

                // The last existing mount checked wins
                if (new File(thirdExtSdcard).exists()) {
                    folderPath = thirdExtSdcard;
                }
                if (new File(extSdcard).exists()) {
                    folderPath = extSdcard;
                }
                if (new File(secSdcard).exists()) {
                    folderPath = secSdcard;
                }

                // rootSDcard is checked last, so it is chosen whenever it exists, even if other
                // mounts exist too; with no mount, folderPath stays empty and the folder path is
                // resolved from the filesystem root.
                if (new File(rootSDcard).exists()) {
                    folderPath = rootSDcard;
                }
                String DstImageFile = folderPath + "/WhatsApp/Media/.Statuses";

                File createPath = new File(DstImageFile);

                // When this folder is missing too, the static lists keep whatever values they held
                // before.
                if (createPath.exists()) {
                    StatusFileStore.allPaths = new ArrayList<>();
                    StatusFileStore.videoPaths = new ArrayList<>();
                    StatusFileStore.mediaPaths = new ArrayList<>();
                    // Same classification as the primary branch, with every path built on the
                    // chosen mount.
                    String[] fileList = createPath.list();
                    for (int j = 0; j < fileList.length; j++) {
                        String fileName = fileList[j];
                        if (fileName.toLowerCase().endsWith(".png") || fileName.toLowerCase().endsWith(".jpg") || fileName.toLowerCase().endsWith((".jpeg"))) {
                            StatusFileStore.allPaths.add(folderPath + "/WhatsApp/Media/.Statuses/" + fileName);
                            StatusFileStore.mediaPaths.add(folderPath + "/WhatsApp/Media/.Statuses/" + fileName);
                        } else {
                            StatusFileStore.videoPaths.add(folderPath + "/WhatsApp/Media/.Statuses/" + fileName);
                            StatusFileStore.mediaPaths.add(folderPath + "/WhatsApp/Media/.Statuses/" + fileName);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure, such as list() returning null for an unreadable folder, is printed and
            // onCreate continues; lists already reset in that branch stay empty or partly filled.
            ex.printStackTrace();
        }
        mScan = findViewById(R.id.recover);
        mWhatsWeb = findViewById(R.id.whatsweb);
        // The secure setting holds the enabled notification listener components as one string; a
        // substring match on the package name decides whether this app is enabled, and a null
        // setting counts as not enabled.
        String enabledListeners = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        String pkgName = getPackageName();
        enabledListeners = enabledListeners == null ? "" : enabledListeners;
        try {
            // When not enabled, a toast is shown and the system listener settings screen opens; a
            // failure to open it is ignored.
            if (!enabledListeners.contains(pkgName)) {
                Toast.makeText(this, "Whats Web Scan Notification On ", Toast.LENGTH_LONG).show();
                startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
            }
        } catch (Exception e) {

        }
        mScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read again on each click because the user may have changed the setting since
                // onCreate.
                String enabledListeners = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
                String pkgName = getPackageName();
                enabledListeners = enabledListeners == null ? "" : enabledListeners;

                if (!enabledListeners.contains(pkgName)) {
                    Toast.makeText(StartMainActivity.this, "Whats Web Scan Notification On ", Toast.LENGTH_LONG).show();
                    startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));

                } else {
                    // Seconds elapsed since the stored time. With a stored 1000 and a current 1045
                    // the result is 45, below 60, so the status screen opens directly; at 1060 or
                    // later the ad path runs.
                    int totalTime = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - throttle.getInt("mytime");
                    if (totalTime >= 60) {
                        Context context = StartMainActivity.this;
                        // The non-cancelable waiting dialog stays up while the interstitial loads;
                        // the new listener receives it with the target class and replaces any
                        // listener set earlier.
                        Dialog mainadDialog = new Dialog(context);
                        mainadDialog.setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_ad, null));
                        mainadDialog.setCancelable(false);
                        mainadDialog.show();
                        AdUtils.setWindowBackground(DIALOG_BACKGROUND, mainadDialog.getWindow());
                        IronSource.setInterstitialListener(createInterstitialListener(StartMainActivity.this, mainadDialog, StatusShowActivity.class));
                        IronSource.loadInterstitial();
                    } else {
                        startActivity(new Intent(StartMainActivity.this, StatusShowActivity.class));
                    }

                }
            }
        });


        // Same 60-second rule as the status button, leading to MainpageActivity.
        mStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int totalTime = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - throttle.getInt("mytime");
                if (totalTime >= 60) {
                    Context context = StartMainActivity.this;
                    Dialog mainadDialog = new Dialog(context);
                    mainadDialog.setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_ad, null));
                    mainadDialog.setCancelable(false);
                    mainadDialog.show();
                    AdUtils.setWindowBackground(DIALOG_BACKGROUND, mainadDialog.getWindow());
                    IronSource.setInterstitialListener(createInterstitialListener(StartMainActivity.this, mainadDialog, MainpageActivity.class));
                    IronSource.loadInterstitial();
                } else {
                    startActivity(new Intent(StartMainActivity.this, MainpageActivity.class));
                }
            }
        });
        // Unlike the other two buttons, this one shows the ad dialog and loads an interstitial
        // before WhatsWebActivity on every click, with no time check.
        mWhatsWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = StartMainActivity.this;
                Dialog adDialog = new Dialog(context);
                adDialog.setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_ad, null));
                adDialog.setCancelable(false);
                adDialog.show();
                AdUtils.setWindowBackground(DIALOG_BACKGROUND, adDialog.getWindow());
                IronSource.setInterstitialListener(createInterstitialListener(StartMainActivity.this, adDialog, WhatsWebActivity.class));
                IronSource.loadInterstitial();
            }
        });

    }


    @Override
    public void onResume() {
        try {
            // Exceptions from the superclass onResume are ignored so the permission request and ad
            // load below still run.
            super.onResume();
        } catch (Exception e) {
        }
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        PermissionHelper.Builder build = new PermissionHelper.Builder();
        build.title = "Info";
        build.message = "Warning";
        // The permission request runs on every resume, with this activity handed to the listener.
        PermissionHelper.request(this, permissions, "Please provide location permission so that you can ...", build, new PermissionListener(this));
        try {
            // The ad container is looked up on each resume; any exception from loading, such as a
            // missing view, is ignored.
            loadNativeAd(this, findViewById(R.id.app_ad));
        } catch (Exception ex) {
        }

    }

    /**
     * Reacts to Wi-Fi state and connectivity broadcasts while registered. Once a network is
     * confirmed, it dismisses the no-internet dialog, runs the same IronSource setup as an online
     * start and loads the native ad.
     */
    public class ConnectivityReceiver extends BroadcastReceiver {

        public boolean firstReceive = true;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (this.firstReceive) {
                this.firstReceive = false;
            }
            ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetwork = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetwork = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // Both checks must pass: a Wi-Fi or mobile network reported available, then
            // CategoryState's own check.
            if ((wifiNetwork != null && wifiNetwork.isAvailable()) || (mobileNetwork != null && mobileNetwork.isAvailable())) {
                if (CategoryState.isNetworkAvailable(context)) {
                    try {
                        if (internetCheckDialog != null && internetCheckDialog.isShowing()) {
                            internetCheckDialog.dismiss();
                        }
                    } catch (Exception ex) {
                    } finally {
                        // Nulled in finally so later broadcasts skip the dismiss, even if
                        // dismissing threw.
                        internetCheckDialog = null;
                    }
                    // This setup repeats on every broadcast that passes both checks, because the
                    // receiver stays registered until back or destroy.
                    IronSourceManager.initIronSource(context);
                    IronSource.setInterstitialListener(new IronSourceListener());
                    IronSource.loadInterstitial();
                    loadNativeAd(StartMainActivity.this, findViewById(R.id.app_ad));
                }
            }
        }
    }
}
