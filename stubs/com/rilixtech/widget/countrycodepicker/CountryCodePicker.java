/*
 * Stand-in for CountryCodePicker of the com.rilixtech country-code-picker library (not served by
 * any registry here), with only the members the app calls. It shows the selected country's
 * calling code; a tap lists the countries to pick from. The first selection is the country of the
 * device's locale. Calling codes and example numbers come from libphonenumber.
 */
package com.rilixtech.widget.countrycodepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CountryCodePicker extends RelativeLayout {

    /** Whether the registered number field shows an example number of the country as its hint. */
    public boolean hintExampleNumberEnabled = true;

    private final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
    private final TextView codeView;
    private String selectedRegion;
    private TextView registeredPhoneNumberTextView;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        codeView = new TextView(context);
        codeView.setPadding(16, 16, 16, 16);
        addView(codeView);
        String region = context.getResources().getConfiguration().locale.getCountry();
        setSelectedRegion(phoneNumberUtil.getCountryCodeForRegion(region) == 0 ? "US" : region);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountryList();
            }
        });
    }

    private void showCountryList() {
        final List<String> regions = new ArrayList<>(phoneNumberUtil.getSupportedRegions());
        Collections.sort(regions);
        String[] names = new String[regions.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = new Locale("", regions.get(i)).getDisplayCountry() + " (+" + phoneNumberUtil.getCountryCodeForRegion(regions.get(i)) + ")";
        }
        new AlertDialog.Builder(getContext()).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setSelectedRegion(regions.get(which));
            }
        }).show();
    }

    private void setSelectedRegion(String region) {
        selectedRegion = region;
        codeView.setText(region + " +" + phoneNumberUtil.getCountryCodeForRegion(region));
        if (registeredPhoneNumberTextView != null && hintExampleNumberEnabled) {
            showExampleNumberHint();
        }
    }

    /** The field whose text follows the calling code in the full number. */
    public void setRegisteredPhoneNumberTextView(TextView textView) {
        registeredPhoneNumberTextView = textView;
    }

    /** Shows an example mobile number of the selected country as the registered field's hint. */
    public void showExampleNumberHint() {
        Phonenumber.PhoneNumber example = phoneNumberUtil.getExampleNumberForType(selectedRegion, PhoneNumberUtil.PhoneNumberType.MOBILE);
        if (example != null) {
            registeredPhoneNumberTextView.setHint(phoneNumberUtil.getNationalSignificantNumber(example));
        }
    }

    /** The calling code without '+', followed by the registered field's text. */
    public String getFullNumber() {
        String fullNumber = String.valueOf(phoneNumberUtil.getCountryCodeForRegion(selectedRegion));
        if (registeredPhoneNumberTextView != null) {
            fullNumber += registeredPhoneNumberTextView.getText().toString();
        }
        return fullNumber;
    }

    public String getFullNumberWithPlus() {
        return "+" + getFullNumber();
    }
}
