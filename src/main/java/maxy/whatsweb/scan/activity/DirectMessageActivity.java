/*
 * Lets the user type a phone number with a country code picker. The number can open a WhatsApp
 * chat, start a new contact, or be cleared, and a cached native ad is shown on each resume. The
 * chat and contact actions both read the full number from the picker after registering the
 * input_text field with it. The chat action checks length and letters first, while the contact
 * action only checks that the field is not empty; both failures show the same error dialog.
 */
package maxy.whatsweb.scan.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.View;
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

public class DirectMessageActivity extends BaseActivity {
    public EditText inputText;
    public Button whatsappButton,saveButton,clearButton;
    /**
     * Assigned only when the save button is clicked, and null before that.
     */
    public EditText inputField = null;
    /**
     * Assigned on the first chat-button click, not in onCreate.
     */
    public CountryCodePicker countryPicker;
    public static final int ads_index=0 ;

    /**
     * Cancelable error dialog centered in its window, used both for an invalid number and for an
     * empty field.
     */
    public void showInvalidNumberDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("Error");
        builder.setMessage("Please Enter A Number");
        AlertDialog dialog=builder.create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Clears the container, then either binds the shared AdState.nativeAd at once or requests a
     * new ad that is bound when it loads. The slot stays empty if the load fails.
     */
    public final void loadNativeAd(final Activity activity, final LinearLayout container){
        container.removeAllViews();
        if (AdState.nativeAd==null){
            AdUtils.requestAd(
                    new AdLoader.Builder(activity, "ca-app-pub-0000000000000000/0000000000")
                            .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                                @Override
                                public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                                    AdState.nativeAd=nativeAd;
                                    View adLayout=getLayoutInflater().inflate(R.layout.google_native,null);
                                    UnifiedNativeAdView adView=adLayout.findViewById(R.id.ad_view);
                                    populateAdView(AdState.nativeAd,adView);
                                    container.removeAllViews();
                                    container.addView(adLayout);
                                }
                            })
                            .withAdListener(new AdListener(){
                                @Override
                                public void onAdClicked() {
                                    super.onAdClicked();
                                    // Clicking the ad discards it and requests a replacement for
                                    // the same container.
                                    AdState.nativeAd=null;
                                    loadNativeAd(activity,container);
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    super.onAdFailedToLoad(loadAdError);
                                    AdState.nativeAd=null;


                                }

                            })
                            .build());
        }else {
            View adLayout=getLayoutInflater().inflate(R.layout.google_native,null);
            UnifiedNativeAdView adView=adLayout.findViewById(R.id.ad_view);
            populateAdView(AdState.nativeAd,adView);
            container.removeAllViews();
            container.addView(adLayout);
        }
    }

    /**
     * Binds the ad's views before setNativeAd. A null result from setCallToAction hides the icon
     * with GONE, and a null price or store makes that view INVISIBLE.
     */
    public void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        if (adView.getMediaView() != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }
        AdUtils.setViewsFromIds(mediaView, ImageView.ScaleType.CENTER_CROP,adView,R.id.ad_headline,R.id.ad_body);

        TextView textView=(TextView) AdUtils.findFirstView(adView,R.id.ad_call_to_action,R.id.ad_app_icon,R.id.ad_price,R.id.ad_store);
        textView=(TextView) AdUtils.bindHeadline(nativeAd,textView,adView);
        if (AdUtils.setCallToAction(nativeAd, (Button) AdUtils.bindCallToAction(nativeAd,textView,adView))
                ==null){
            adView.getIconView().setVisibility(View.GONE);
        }else {
            AdUtils.bindIconImage(nativeAd, (ImageView) adView.getIconView()
                    , adView, View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            TextView textView2=(TextView) AdUtils.findPriceView(adView,View.VISIBLE);
            textView2.setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            TextView textView2=(TextView) AdUtils.findStoreView(adView,View.VISIBLE);
            textView2.setText(nativeAd.getStore());
        }

        adView.setNativeAd(nativeAd);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directmessage);
        inputText = findViewById(R.id.input_text);
        whatsappButton = findViewById(R.id.button_msgon_whatsapp);
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // The picker is looked up and linked to inputText on every click, so the number
                // read next reflects the current field text.
                countryPicker=findViewById(R.id.ccp);
                countryPicker.setRegisteredPhoneNumberTextView(inputText);
                if(countryPicker.hintExampleNumberEnabled)
                    countryPicker.showExampleNumberHint();
                String number=countryPicker.getFullNumber();
                boolean isphone=false;

                // Accepted as a phone number only when the full number is not made up solely of
                // letters and has 7 to 13 characters. "919876543210" (12 characters) passes, while
                // "12345" (5 characters) and "abcdef" fail.
                if(!Pattern.matches("[a-zA-Z]+",number))
                {
                   if(number.length()>6 && number.length()<=13)
                   {
                       isphone=true;
                   }
                   else
                   {
                       isphone=false;
                   }
                }
                else{
                    isphone=false;
                }


                if (isphone) {
                    String fullNumber=countryPicker.getFullNumber();
                    boolean appinstalled = true;
                    // Checks whether WhatsApp is installed by looking up its package. A
                    // NameNotFoundException means it is not, and a toast is shown instead of
                    // opening the link.
                    try { getPackageManager().getPackageInfo("com.whatsapp",  PackageManager.GET_ACTIVITIES); } catch (PackageManager.NameNotFoundException e) { appinstalled=false; }
                   if(appinstalled)
                   {
                        StringBuilder url=new StringBuilder();
                        url.append("https://api.whatsapp.com/send?phone=");
                        url.append(fullNumber);
                        // Opens the WhatsApp send link through a generic VIEW intent, with the
                        // full number as its phone parameter, so whichever app handles that link
                        // receives it.
                        startActivity(new Intent("android.intent.action.VIEW",Uri.parse(url.toString())));
                   }
                   else
                   {
                       Toast.makeText(DirectMessageActivity.this,"Whatsapp is not installed on your device",Toast.LENGTH_SHORT).show();
                   }
                } else {
                    showInvalidNumberDialog();
                }

            }
        });
        saveButton=findViewById(R.id.buttonsave);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText editText =findViewById(R.id.input_text);
                // Only an empty field is rejected here; no length or letter check runs before the
                // contact screen opens.
                if (editText.getText().toString().isEmpty()) {
                    showInvalidNumberDialog();
                } else {
                    // Opens the system's new-contact editor with the phone field prefilled.
                    Intent intent = new Intent(Intent.ACTION_INSERT);
                    intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
                    inputField = findViewById(R.id.input_text);
                    CountryCodePicker countryPicker=findViewById(R.id.ccp);
                    // The phone value is the picker's full number with a plus sign: the code
                    // followed by the field text, once.
                    countryPicker.setRegisteredPhoneNumberTextView(inputField);
                    intent.putExtra(ContactsContract.Intents.Insert.PHONE,countryPicker.getFullNumberWithPlus());
                    startActivity(intent);
                }
            }
        });

        clearButton=findViewById(R.id.button_clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText editText =findViewById(R.id.input_text);
                // Clearing only empties the text field; this code leaves the picker's chosen
                // country as it is.
                editText.setText("");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Loads or reuses the ad on each resume; exceptions are dropped so the screen still
            // resumes.
            loadNativeAd(this, findViewById(R.id.app_ad));
        }catch (Exception e){

        }
    }

    @Override
    public void onBackPressed() {
        // Finishes and plays a slide-in-left, slide-out-right transition in place of the default
        // back animation.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
