/*
 * Hosts the scanning screen: a two-tab pager with a scan fragment and an item fragment, plus a
 * native ad that is refreshed on each resume. It also runs the scan flow, which checks camera
 * permission, launches a capture activity and turns its result into a save-or-dismiss dialog.
 * ensureCameraPermission is the ScanRequestListener callback; it starts the scan at once or
 * requests the camera permission under code 1001. onRequestPermissionsResult then either starts
 * the scan or shows a snackbar. startBarcodeScan launches with request code 10, and
 * onActivityResult acts only on that code with a non-empty SCAN_RESULT, storing it in scanResult
 * before building the dialog.
 */
package maxy.whatsweb.scan.Barcode.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import maxy.whatsweb.scan.R;
import maxy.whatsweb.scan.activity.BarCodeCaptureActivity;

import unnamed.AdState;
import unnamed.AdUtils;
import unnamed.BarcodeScanFragment;
import unnamed.CompatActivity;
import unnamed.DismissScanResultListener;
import unnamed.SaveScanResultListener;
import unnamed.ScanIntentIntegrator;
import unnamed.ScanItemFragment;

public class ScanMainActivity extends CompatActivity implements BarcodeScanFragment.ScanRequestListener {

    public static final int DEFAULT_VALUE = 0;

    public final String tag = ScanMainActivity.class.getSimpleName();

    public Context context;

    public ImageView backButton;
    public String scanResult;

    public ViewPager viewPager;
    public TabLayout tabLayout;


    /**
     * The adapter reads two parallel lists that onCreate fills before setAdapter. A fragment and
     * its title must be added at the same index, because getItem and getPageTitle read the same
     * position from each list, while getCount uses only the fragment list.
     */
    public class ScanPagerAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public ScanPagerAdapter(FragmentManager fm) {
            super(fm);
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

    /**
     * Shows one native ad in the container. It reuses the ad held in AdState and loads a new
     * one only when none is cached. The container stays empty until a load succeeds, and stays
     * empty if the load fails.
     */
    public final void loadNativeAd(final Activity activity, final LinearLayout container) {
        // Cleared first so an ad view from an earlier resume is not left on screen while a new
        // load is pending.
        container.removeAllViews();
        // AdState.nativeAd is static state, so an ad loaded here is reused by every later call,
        // including the next onResume.
        if (AdState.nativeAd == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, "ca-app-pub-0000000000000000/0000000000");
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    // Caching before inflating lets a later resume show this same ad without a new
                    // request.
                    AdState.nativeAd = unifiedNativeAd;
                    View inflate = ScanMainActivity.this.getLayoutInflater().inflate(R.layout.google_native, null);
                    UnifiedNativeAdView unifiedNativeAdView = inflate.findViewById(R.id.ad_view);
                    ScanMainActivity.this.populateNativeAdView(AdState.nativeAd, unifiedNativeAdView);
                    // Cleared again right before adding, so the container holds exactly this one
                    // ad view when the callback arrives.
                    container.removeAllViews();
                    container.addView(inflate);
                }
            }).withAdListener(new AdListener() {
                public void onAdClicked() {
                    super.onAdClicked();
                    // A click drops the cached ad and at once requests a fresh one into the same
                    // container, so the clicked ad is not shown again.
                    AdState.nativeAd = null;
                    ScanMainActivity.this.loadNativeAd(activity, container);
                }

                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // A failed load leaves the cache empty and the container cleared, so the next
                    // call, such as the next onResume, tries again.
                    AdState.nativeAd = null;
                }
            });
            AdUtils.loadAd(builder.build());
            return;
        }
        // Cached path: the held ad is bound to a freshly inflated layout with no network request.
        View inflate = getLayoutInflater().inflate(R.layout.google_native, null);
        UnifiedNativeAdView unifiedNativeAdView = inflate.findViewById(R.id.ad_view);
        populateNativeAdView(AdState.nativeAd, unifiedNativeAdView);
        container.removeAllViews();
        container.addView(inflate);
    }

    /**
     * Binds each asset of the ad to its child view, then attaches the ad last, after every asset
     * view is registered. When bindCallToAction returns null the icon view is set to GONE;
     * otherwise bindIcon shows it.
     */
    public void populateNativeAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        MediaView mediaView = unifiedNativeAdView.findViewById(R.id.ad_media);
        unifiedNativeAdView.setMediaView(mediaView);
        // Media content is set only when the layout actually contains a media view.
        if (unifiedNativeAdView.getMediaView() != null) {
            mediaView.setMediaContent(unifiedNativeAd.getMediaContent());
        }
        AdUtils.setupMediaAndTextViews(mediaView, ImageView.ScaleType.CENTER_CROP, unifiedNativeAdView, R.id.ad_headline, R.id.ad_body);
        TextView headlineView = (TextView) AdUtils.registerAssetViews(unifiedNativeAdView, R.id.ad_call_to_action, R.id.ad_app_icon, R.id.ad_price, R.id.ad_store);
        TextView bodyView = (TextView) AdUtils.bindHeadline(unifiedNativeAd, headlineView, unifiedNativeAdView);
        Button button = (Button) AdUtils.bindBody(unifiedNativeAd, bodyView, unifiedNativeAdView);
        if (AdUtils.bindCallToAction(unifiedNativeAd, button) == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            AdUtils.bindIcon(unifiedNativeAd, (ImageView) unifiedNativeAdView.getIconView(), unifiedNativeAdView, View.VISIBLE);
        }
        // INVISIBLE rather than GONE keeps the slot's space, so the layout does not shift when an
        // ad has no price or store.
        if (unifiedNativeAd.getPrice() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdUtils.showPriceView(unifiedNativeAdView, View.VISIBLE)).setText(unifiedNativeAd.getPrice());
        }
        if (unifiedNativeAd.getStore() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdUtils.showStoreView(unifiedNativeAdView, View.VISIBLE)).setText(unifiedNativeAd.getStore());
        }
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
    }

    @Override
    public void onBackPressed() {
        // Ends the activity without calling super, the same action as the on-screen back button.
        ScanMainActivity.this.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.scan_activity_main);
        context = this;
        this.backButton = findViewById(R.id.back);
        // Requests camera and storage permissions up front. Both listener callbacks are empty, so
        // the outcome is not acted on here; the scan path checks camera permission again in
        // ensureCameraPermission.
        Dexter.withActivity(this).withPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").withListener(new MultiplePermissionsListener() {
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
            }

            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
            }
        }).check();
        viewPager = findViewById(R.id.viewpager);
        ScanPagerAdapter adapter = new ScanPagerAdapter(getSupportFragmentManager());
        BarcodeScanFragment scanFragment = new BarcodeScanFragment();
        // Pages are added in order, so tab 0 is the scan fragment and tab 1 the item fragment.
        adapter.fragments.add(scanFragment);
        adapter.titles.add("Barcode Scan");

        ScanItemFragment itemFragment = new ScanItemFragment();

        adapter.fragments.add(itemFragment);
        adapter.titles.add("Scan Item");

        viewPager.setAdapter(adapter);

        tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager takes the tab labels from getPageTitle, so it has to run after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ScanMainActivity.this.finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the capture activity shows the cached ad again
        // or retries after a failed load.
        loadNativeAd(this, findViewById(R.id.app_ad));
    }

    @Override
    public void ensureCameraPermission() {
        // If the permission is granted, the scan starts at once. Otherwise both branches make the
        // same request with code 1001, and the answer arrives in onRequestPermissionsResult.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED){
            Log.d(tag, getResources().getString(R.string.camera_permission_granted));
            startBarcodeScan();
        }else{
            if(shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)){
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1001);
            }else{
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1001);
            }
        }
    }

    public final void startBarcodeScan() {
        // Fills in a ScanIntentIntegrator, then builds the launch intent from its fields in this
        // method rather than through the integrator.
        ScanIntentIntegrator integrator = new ScanIntentIntegrator(this);
        integrator.captureActivity = BarCodeCaptureActivity.class;
        integrator.extras.put("SCAN_ORIENTATION_LOCKED", true);
        // Null formats means the joining block below is skipped and no SCAN_FORMATS extra is sent.
        integrator.formats = null;
        // 10 is the code that onActivityResult checks for.
        integrator.requestCode = 10;
        integrator.extras.put("BEEP_ENABLED", false);
        integrator.extras.put("PROMPT_MESSAGE", "Scanning...");
        Activity activity = integrator.activity;
        // This fallback applies only when no capture class was assigned; here
        // BarCodeCaptureActivity was set above, so that class is launched.
        if (integrator.captureActivity == null) {
            integrator.captureActivity = CaptureActivity.class;
        }
        Class captureActivity = integrator.captureActivity;
        Intent intent = new Intent(activity, captureActivity);
        intent.setAction("com.google.zxing.client.android.SCAN");
        if (integrator.formats != null) {
            // A comma goes before every entry except the first, so formats QR_CODE and EAN_13
            // become "QR_CODE,EAN_13".
            StringBuilder joined = new StringBuilder();
            for (String format : integrator.formats) {
                if (joined.length() > 0) {
                    joined.append(',');
                }
                joined.append(format);
            }
            intent.putExtra("SCAN_FORMATS", joined.toString());
        }
        // CLEAR_TOP reuses an existing capture activity in the task and removes any activities
        // above it, instead of stacking a new copy. CLEAR_WHEN_TASK_RESET drops it when the task
        // is reset.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        // Copy every extra with the matching typed putExtra overload
        for (Map.Entry<String, Object> entry : integrator.extras.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // Of the three extras set above, SCAN_ORIENTATION_LOCKED and BEEP_ENABLED go out as
            // booleans, and the PROMPT_MESSAGE String falls through to the toString case.
            if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
                continue;
            }
            if (value instanceof Long) {
                intent.putExtra(key, (Long) value);
                continue;
            }
            if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
                continue;
            }
            if (value instanceof Double) {
                intent.putExtra(key, (Double) value);
                continue;
            }
            if (value instanceof Float) {
                intent.putExtra(key, (Float) value);
                continue;
            }
            if (value instanceof Bundle) {
                intent.putExtra(key, (Bundle) value);
                continue;
            }
            if (value instanceof int[]) {
                intent.putExtra(key, (int[]) value);
                continue;
            }
            if (value instanceof long[]) {
                intent.putExtra(key, (long[]) value);
                continue;
            }
            if (value instanceof boolean[]) {
                intent.putExtra(key, (boolean[]) value);
                continue;
            }
            if (value instanceof double[]) {
                intent.putExtra(key, (double[]) value);
                continue;
            }
            if (value instanceof float[]) {
                intent.putExtra(key, (float[]) value);
                continue;
            }
            if (value instanceof String[]) {
                intent.putExtra(key, (String[]) value);
                continue;
            }
            // Any other type, including String, is sent as its toString text.
            intent.putExtra(key, value.toString());
        }
        int requestCode = integrator.requestCode;
        // The result returns with request code 10 to the activity held by the integrator.
        integrator.activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Needs code 1001 and exactly one granted result. Any other outcome shows the snackbar,
        // including a cancelled request with an empty grantResults or a different request code.
        if(requestCode == 1001 && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            startBarcodeScan();
        }else{
            Snackbar.make(findViewById(android.R.id.content),
                    getResources().getString(R.string.sorry_for_not_permission),
                    Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 10 is the scan request. An absent or empty SCAN_RESULT shows no dialog.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && intent.getStringExtra("SCAN_RESULT") != null && intent.getStringExtra("SCAN_RESULT").length() > 0) {
            String result = intent.getStringExtra("SCAN_RESULT");
            // Holds the most recent successful scan.
            scanResult = result;
            // Time and date are formatted separately in the default locale, as a twelve-hour time
            // with AM/PM and a day, short month and two-digit year. Both are passed to the save
            // listener along with the scanned text.
            String time = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date());
            String date = new SimpleDateFormat("dd-MMM-yy", Locale.getDefault()).format(new Date());
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(result);
            builder.setTitle(R.string.dialog_title);
            SaveScanResultListener okListener = new SaveScanResultListener(this, result, time, date);
            builder.setPositiveButton(R.string.ok, okListener);
            DismissScanResultListener cancelListener = new DismissScanResultListener(this);
            builder.setNegativeButton(R.string.cancel, cancelListener);
            builder.show();
        }
    }
}
