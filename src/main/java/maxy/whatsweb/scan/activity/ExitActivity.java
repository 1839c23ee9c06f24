/*
 * Runs the exit screen. The yes button finishes every activity of this task with this affinity.
 * The no button either closes only this screen or, when at least 60 seconds have passed since the
 * seconds stored under "mytime", shows a blocking loading dialog and starts an IronSource
 * interstitial load. Four cards open the store page, a share sheet, a more-apps screen and the
 * policy page. onCreate may ask for an in-app review on certain open counts, and onResume fills
 * the ad container from AdState.nativeAd, the static slot MainpageActivity also uses, so an ad
 * loaded on either screen is reused on the other.
 */
package maxy.whatsweb.scan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.ironsource.mediationsdk.IronSource;

import java.util.concurrent.TimeUnit;

import maxy.whatsweb.scan.More.PlayStoreActivity;
import maxy.whatsweb.scan.R;

import unnamed.AdUtils;
import unnamed.BaseActivity;
import unnamed.AppConfig;
import unnamed.AdState;
import unnamed.CategoryState;
import unnamed.InterstitialNavigator;
import unnamed.PrefsHelper;

public class ExitActivity extends BaseActivity {
    public ImageView yesButton;
    public ImageView noButton;
    public LinearLayout rateCard;
    public LinearLayout shareCard;
    public LinearLayout moreCard;
    public LinearLayout policyCard;
    /**
     * Passed to the AdUtils binders for the icon, price and store when those assets exist; missing
     * assets get GONE or INVISIBLE instead.
     */
    public static final int ASSET_VISIBILITY = View.VISIBLE;
    /**
     * Reads the "mytime" seconds that gate the interstitial; created in onCreate before any click
     * can use it.
     */
    public PrefsHelper throttle;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        throttle = new PrefsHelper(this);
        noButton = findViewById(R.id.no);
        yesButton = findViewById(R.id.yes);
        moreCard = findViewById(R.id.more);
        rateCard = findViewById(R.id.rate);
        shareCard = findViewById(R.id.share);
        policyCard = findViewById(R.id.policy);

        // finishAffinity closes this screen and the activities below it in the task, where back
        // and the no button close only this one.
        yesButton.setOnClickListener(view -> finishAffinity());

        noButton.setOnClickListener(view -> {
            // Epoch seconds as an int. With "mytime" at 5000, a click at 5059 gives 59 and just
            // finishes, while 5060 or later shows the ad dialog. A stored value in the future
            // gives a negative difference, which also just finishes.
            int currentTime = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            int differ = currentTime - throttle.getInt("mytime");
            if (differ >= 60) {
                final ExitActivity activity = this;
                Dialog dialog = new Dialog(activity);
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_ad, null);
                dialog.setContentView(dialogView);
                // Not cancelable, so back can't dismiss it while the interstitial loads; the
                // dialog goes to the listener below.
                dialog.setCancelable(false);
                dialog.show();
                Window window = dialog.getWindow();
                // Clears the default window background so only the dialog_ad layout shows.
                window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                // Unlike the main menu cards, no next activity class is passed here.
                InterstitialNavigator listener = new InterstitialNavigator(activity, dialog, null);
                // IronSource holds one interstitial listener, so this replaces any earlier one,
                // and it is set before loadInterstitial so that load reports to it.
                IronSource.setInterstitialListener(listener);
                IronSource.loadInterstitial();
            } else {
                finish();
            }
        });
        rateCard.setOnClickListener(view -> {
            Activity activity = this;
            if (CategoryState.isConnected(activity)) {
                try {
                    // A market: URI opens the store app's page for this package rather than a
                    // browser.
                    final Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        activity.startActivity(intent);
                    } catch (final ActivityNotFoundException ex) {
                        Toast.makeText(activity, "Unable to find market app", Toast.LENGTH_SHORT).show();
                    }
                } catch (final Exception e) {
                }
            } else {
                Toast.makeText(activity, "No Internet Connection Available", Toast.LENGTH_SHORT).show();
            }
        });

        policyCard.setOnClickListener(v -> {
            final Activity activity = this;
            int checked = AppConfig.code;
            // Checks the network itself instead of calling CategoryState as the rate card does;
            // getActiveNetworkInfo returns null when no network is active.
            ConnectivityManager cm =
                    (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnected();

            if (isConnected) {
                try {
                    final Uri uri = Uri.parse("http://www.privacy-policy.example/terminos.aspx");
                    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Opens the page in its own task instead of on top of this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (final Exception e) {
                    // Any failure to start the page, including having no app for the link, ends
                    // here.
                    Toast.makeText(activity, "No app can open the policy", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "Please Check Your Internet Connection And Try Again.", Toast.LENGTH_SHORT).show();
            }


        });
        moreCard.setOnClickListener(v -> {
            // No connectivity check or ad gate for this card.
            final Intent intent = new Intent(this, PlayStoreActivity.class);
            startActivity(intent);
        });
        shareCard.setOnClickListener(v -> {
            Context context = this;
            String packageName = context.getPackageName();
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The text ends with this app's package name, so for a package "a.b" it ends
            // "?id=a.b".
            shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Check out the App at: https://play.google.com/store/apps/details?id=" + packageName);
            shareIntent.setType("text/plain");
            // Sent without a chooser; the system picks the handler or asks the user.
            context.startActivity(shareIntent);
        });

        // "appOpen" is the count MainpageActivity keeps in "MyPreferences" of main menu openings.
        int appOpen = getSharedPreferences("MyPreferences", MODE_PRIVATE).getInt("appOpen", 0);
        boolean rated = getSharedPreferences("MyPreferences", MODE_PRIVATE).getBoolean("rated", false);
        // Only counts 2, 4 and 8 prompt, and only while "rated" is false: a third opening (3)
        // shows nothing, and counts above 8 never prompt again.
        if (!rated && (appOpen == 2 || appOpen == 4 || appOpen == 8)) {
            // Enables that wrapper activity so it can be launched; DONT_KILL_APP keeps this
            // running app alive while the package manager changes the setting.
            getPackageManager().setComponentEnabledSetting(
                    new ComponentName(
                            getPackageName(),
                            "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"
                    ),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
            );
            Context context = getApplicationContext();
            // Falls back to the activity when no application context is available.
            if (context == null) context = this;
            ReviewManager reviewManager = ReviewManagerFactory.create(context);
            // Without a Play Store connection the review task fails and nothing is shown
            reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    // launchReviewFlow needs the activity, not the application context used to
                    // build the manager.
                    reviewManager.launchReviewFlow(this, task.getResult());
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen shows the cached ad again or starts
        // a new load.
        loadNativeAd(this, findViewById(R.id.app_ad));
    }

    public final void loadNativeAd(
            Activity hostActivity,
            LinearLayout container
    ) {
        // Cleared first so no old ad layout stays while a new one loads.
        container.removeAllViews();
        if (AdState.nativeAd == null) {
            String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
            AdUtils.loadAd(
                    new AdLoader.Builder(hostActivity, AD_UNIT_ID)
                            .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                                @Override
                                public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                                    // Cached before binding so the next resume, here or on the
                                    // main menu, shows it without a new request.
                                    AdState.nativeAd = ad;
                                    View adLayout = getLayoutInflater().inflate(R.layout.google_native, null);
                                    UnifiedNativeAdView adView = adLayout.findViewById(R.id.ad_view);
                                    populateAdView(AdState.nativeAd, adView);
                                    // The callback arrives later, so the container is cleared
                                    // again to keep a single ad layout in it.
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
                                    // until a later resume tries again.
                                    AdState.nativeAd = null;
                                }
                            })
                    .build());
        } else {
            // A fresh layout each time, since a view attached to one parent can't be added to
            // another, but it is bound to the same cached ad.
            View adLayout = getLayoutInflater().inflate(R.layout.google_native, null);
            UnifiedNativeAdView adView = adLayout.findViewById(R.id.ad_view);
            populateAdView(AdState.nativeAd, adView);
            container.removeAllViews();
            container.addView(adLayout);
        }
    }

    public void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // The media view is registered first; if the layout has no ad_media view, no media content
        // is set.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        if (adView.getMediaView() != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }
        AdUtils.configureMedia(mediaView, ImageView.ScaleType.CENTER_CROP, adView, R.id.ad_headline, R.id.ad_body);
        // Each AdUtils call returns the view fed into the next one, so these calls must stay in
        // this order.
        TextView headlineView = (TextView) AdUtils.findAdViews(adView, R.id.ad_call_to_action, R.id.ad_app_icon, R.id.ad_price, R.id.ad_store);
        TextView bodyView = (TextView) AdUtils.bindHeadline(nativeAd, headlineView, adView);
        Button callToActionView = (Button) AdUtils.bindCallToAction(nativeAd, bodyView, adView);
        // No icon image hides the icon view with GONE, which frees its space.
        if (AdUtils.getIconImage(nativeAd, callToActionView) == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            AdUtils.bindIconImage(nativeAd, (ImageView)adView.getIconView(), adView, ASSET_VISIBILITY);
        }
        // A missing price uses INVISIBLE, which keeps its space in the layout; the store below
        // works the same way.
        if (nativeAd.getPrice() == null)
        {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        }
        else
        {
            TextView priceView = (TextView) AdUtils.getPriceView(adView, ASSET_VISIBILITY);
            priceView.setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null)
        {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        }
        else
        {
            TextView storeView = (TextView) AdUtils.getStoreView(adView, ASSET_VISIBILITY);
            storeView.setText(nativeAd.getStore());
        }
        // Hands the ad to the view only after all its asset views are filled in.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onBackPressed() {
        // Back closes only this screen and leaves the rest of the task in place.
        finish();
    }
}
