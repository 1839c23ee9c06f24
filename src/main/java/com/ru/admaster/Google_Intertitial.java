/*
 * Builds one interstitial ad, keeps it in a static field and starts loading it. When the ad
 * reports it has loaded, the listener sets the shared AdStatus.isLoaded flag that other code can
 * check.
 */
package com.ru.admaster;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import unnamed.AdStatus;

public class Google_Intertitial extends Activity {

    /**
     * Each loadInterstitial call replaces this shared reference with a new ad object.
     */
    public static InterstitialAd interstitialAd;
    public static void loadInterstitial(Context context){

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Only the loaded callback is overridden, so a failed load leaves
                // AdStatus.isLoaded unchanged.
                AdStatus.isLoaded = true;
            }
        });
    }

}
