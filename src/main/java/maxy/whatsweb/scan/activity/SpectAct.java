/*
 * Opens a WhatsApp chat for a number typed as plain text, reusing the activity_search_profile
 * layout but without a country code picker. A tap on the search button or Enter/D-pad center in
 * the field runs openWhatsAppChat, which accepts only a 10-character entry, checks that the
 * WhatsApp package is present, and starts a view intent, or else shows a toast or error dialog. On
 * each resume loadNativeAd shows the ad cached in AdState.nativeAd or requests one, and
 * populateAdView binds its assets into the inflated google_native view.
 */
package maxy.whatsweb.scan.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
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

import maxy.whatsweb.scan.R;

import unnamed.AdState;
import unnamed.AdUtils;
import unnamed.BaseActivity;

public class SpectAct extends BaseActivity{
    public static final int DEFAULT_VALUE = 0;
    public Button searchButton;
    public EditText inputText;

    public void openWhatsAppChat() {
        // Only the length is checked: "0123456789" (10 characters) passes, while 9 or 11
        // characters, or an empty field, reach the error dialog; no country code is added.
        if (this.inputText.getText().length() == 10) {
            String number = this.inputText.getText().toString();
            // Check whether WhatsApp is installed
            PackageInfo packageInfo;
            // A NameNotFoundException means the package is absent; packageInfo is then set to
            // null, which selects the toast branch.
            try {
                packageInfo = getPackageManager().getPackageInfo("com.whatsapp",
                        PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
                packageInfo = null;
            }
            if (packageInfo != null) {
                // The typed text goes into the phone parameter unchanged; the view intent opens
                // whichever app handles the link.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://api.whatsapp.com/send?phone=" + number));
                startActivity(intent);
            } else {
                Toast.makeText(this, "Whatsapp is not installed on your device", Toast.LENGTH_SHORT).show();
            }
        }else{
            // Cancelable, so back or a tap outside closes the error without further action.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setTitle("Error");
            builder.setMessage("Please Enter A Number");
            AlertDialog dialog = builder.create();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            dialog.show();
        }
    }

    /**
     * Empties the container first, so it is blank until either the cached ad is bound or a
     * requested ad arrives.
     */
    public final void loadNativeAd(final Activity context, final LinearLayout container) {
        container.removeAllViews();
        // The cache is static and shared with the other screens, so an ad loaded elsewhere shows
        // here with no request.
        if (AdState.nativeAd == null) {
            AdLoader.Builder builder = new AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000");
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                    AdState.nativeAd = nativeAd;
                    LayoutInflater layoutInflater = getLayoutInflater();
                    View inflate = layoutInflater.inflate(R.layout.google_native, null);
                    UnifiedNativeAdView adView = inflate.findViewById(R.id.ad_view);
                    populateAdView(AdState.nativeAd, adView);
                    // Cleared again because this callback runs after the load completes and must
                    // leave exactly one ad view.
                    container.removeAllViews();
                    container.addView(inflate);
                }
            });
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // Resetting the cache and calling loadNativeAd again swaps the clicked ad for
                    // a newly requested one.
                    AdState.nativeAd = null;
                    loadNativeAd(context, container);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    super.onAdFailedToLoad(error);
                    // After a failure the container stays blank; the cleared cache lets the next
                    // resume retry.
                    AdState.nativeAd = null;
                }
            }).build();

            AdUtils.loadAd(adLoader);
        } else {
            LayoutInflater layoutInflater = getLayoutInflater();
            View inflate = layoutInflater.inflate(R.layout.google_native, null);
            UnifiedNativeAdView adView = inflate.findViewById(R.id.ad_view);
            populateAdView(AdState.nativeAd, adView);
            container.removeAllViews();
            container.addView(inflate);
        }
    }

    public void populateAdView(UnifiedNativeAd model, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        if (adView.getMediaView() != null) {
            mediaView.setMediaContent(model.getMediaContent());
        }

        AdUtils.setUpMediaAndText(mediaView, ImageView.ScaleType.CENTER_CROP, adView, R.id.ad_headline, R.id.ad_body);
        // Read from the inside out: registerAssetViews feeds bindHeadline, which feeds bindBody,
        // whose result is cast to the call-to-action button.
        Button button = (Button) AdUtils.bindBody(model, (TextView) AdUtils.bindHeadline(model, (TextView) AdUtils.registerAssetViews(adView, R.id.ad_call_to_action, R.id.ad_app_icon, R.id.ad_price, R.id.ad_store), adView), adView);

        // A null result from bindCallToAction hides the icon with GONE; otherwise bindIcon shows
        // it.
        if (AdUtils.bindCallToAction(model, button) == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            AdUtils.bindIcon(model, (ImageView) adView.getIconView(), adView, View.VISIBLE);
        }

        if (model.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            TextView priceText = (TextView) AdUtils.showPriceView(adView, View.VISIBLE);

            priceText.setText(model.getPrice());
        }

        if (model.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            TextView storeText = (TextView) AdUtils.showStoreView(adView, View.VISIBLE);

            storeText.setText(model.getStore());
        }

        // Attached last, once each asset view is bound, so the ad view registers the full set of
        // assets.
        adView.setNativeAd(model);
    }
    @Override
    public void onBackPressed() {
        // Delegates to the AndroidX dispatcher, which runs an enabled registered callback or else
        // the default back action.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_profile);
        this.inputText = findViewById(R.id.input_text);
        this.searchButton = findViewById(R.id.button_search_whatsapp);
        this.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpectAct.this.openWhatsAppChat();
            }

        });
        this.inputText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Firing only on key-down means one press opens the chat once; returning true
                // consumes the key so the field does not also handle it.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) || (keyCode == KeyEvent.KEYCODE_ENTER))) {
                    openWhatsAppChat();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Exceptions from the ad load, including a missing app_ad container, are swallowed so
        // resuming continues.
        try {
            loadNativeAd(this, findViewById(R.id.app_ad));
        } catch (Exception e) {
        }
    }
}
