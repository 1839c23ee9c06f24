/*
 * Lets the user type a phone number, combined with a country code by the picker, and opens a
 * WhatsApp chat for it, while a native ad fills the app_ad container. A button tap or Enter/D-pad
 * center in the field runs openWhatsAppChat, which validates the full number, checks that the
 * WhatsApp package is present, and then starts a view intent or shows a toast or error dialog.
 * Each onResume calls loadNativeAd, which reuses the ad cached in the static AdState.nativeAd or
 * requests one, and populateAdView binds it into an inflated google_native layout.
 */
package maxy.whatsweb.scan.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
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
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import java.util.regex.Pattern;

import maxy.whatsweb.scan.R;

import unnamed.AdState;
import unnamed.AdUtils;
import unnamed.BaseActivity;

public class SearchProfileActivity extends BaseActivity{
    public static final int DEFAULT_VALUE = 0;
    public Button searchButton;
    public EditText inputText;
    public CountryCodePicker countryCodePicker;

    @Override
    public void onBackPressed() {
        // Back goes through the AndroidX dispatcher, so an enabled registered callback handles it
        // first and otherwise the default back handling closes the screen.
        getOnBackPressedDispatcher().onBackPressed();
    }

    public void openWhatsAppChat() {
        countryCodePicker = findViewById(R.id.ccp);
        // Registering the field with the picker lets getFullNumber join the selected country code
        // with the typed digits.
        countryCodePicker.setRegisteredPhoneNumberTextView(this.inputText);
        // This flag only decides whether the example hint is shown; check is reused below for the
        // validation result.
        boolean check = countryCodePicker.hintExampleNumberEnabled;
        if (check) {
            countryCodePicker.showExampleNumberHint();
        }
        String fullNumber = countryCodePicker.getFullNumber();
        // Pattern.matches must match the whole string, so only an all-letter value fails the first
        // test; the length must then be 7 to 13 characters, e.g. "1234567" passes while "123456"
        // goes to the error dialog.
        if (!Pattern.matches("[a-zA-Z]+", fullNumber) && fullNumber.length() > 6 && fullNumber.length() <= 13) {
            check = true;
        } else {
            check = false;
        }
        if (check) {

            String number = countryCodePicker.getFullNumber();

            // Check whether WhatsApp is installed
            int installed = 0;
            try {
                // getPackageInfo throws NameNotFoundException when the package is absent, which is
                // how installed stays 0.
                getPackageManager().getPackageInfo("com.whatsapp",
                        PackageManager.GET_ACTIVITIES);
                installed = 1;
            } catch (PackageManager.NameNotFoundException e) {
                installed = 0;
            }

            if (installed == 1) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://api.whatsapp.com/send?phone=" + number));
                startActivity(intent);
            } else {
                Toast.makeText(this, "Whatsapp is not installed on your device", Toast.LENGTH_SHORT).show();
            }
        }else{
            // Reached for any value failing the checks, including an empty field; cancelable so
            // back or an outside tap dismisses it.
            AlertDialog.Builder builder = new AlertDialog.Builder(SearchProfileActivity.this);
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
     * Clears the container first, then either shows the cached ad at once or starts a request
     * whose callback fills the container later.
     */
    public final void loadNativeAd(final Activity context, final LinearLayout container) {
        container.removeAllViews();
        // AdState.nativeAd is static, so an ad loaded on any screen using it is reused here
        // without a new request.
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
                    // Cleared again because the load completes asynchronously and the container
                    // must end up holding a single ad view.
                    container.removeAllViews();
                    container.addView(inflate);
                }
            });
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // Dropping the cache and recursing starts a fresh request, so the clicked ad
                    // is replaced in the same container.
                    AdState.nativeAd = null;
                    loadNativeAd(context, container);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    super.onAdFailedToLoad(error);
                    // With the cache cleared, the container stays empty and the next loadNativeAd
                    // call requests again.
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
        // Each AdUtils result is cast and fed to the next call: registerAssetViews into
        // bindHeadline, that into bindBody, whose result is used as the call-to-action button.
        Button button = (Button) AdUtils.bindBody(model, (TextView) AdUtils.bindHeadline(model, (TextView) AdUtils.registerAssetViews(adView, R.id.ad_call_to_action, R.id.ad_app_icon, R.id.ad_price, R.id.ad_store), adView), adView);

        if (AdUtils.bindCallToAction(model, button) == null) {
            // GONE frees the icon's space in the layout, while price and store below use INVISIBLE
            // and keep theirs.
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

        // Attached after every asset view is set, so the ad view is registered with its complete
        // set of assets.
        adView.setNativeAd(model);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_profile);

        this.inputText = findViewById(R.id.input_text);
        this.searchButton = findViewById(R.id.button_search_whatsapp);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWhatsAppChat();
            }
        });

        inputText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN triggers, so one Enter press opens the chat once instead of
                // again on key-up; returning true consumes the key so the field does not also act
                // on it.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) || (keyCode == KeyEvent.KEYCODE_ENTER))) {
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
        // Any exception from the ad load, such as a missing app_ad container, is swallowed so the
        // screen still resumes.
        try {
            loadNativeAd(this, findViewById(R.id.app_ad));
        } catch (Exception e) {
        }
    }
}
