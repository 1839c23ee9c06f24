package unnamed;

import android.app.Dialog;
import android.content.Intent;

import com.ironsource.mediationsdk.IronSource;

import java.util.concurrent.TimeUnit;

import maxy.whatsweb.scan.activity.StartMainActivity;

public class InterstitialNavigator implements InterstitialListener {
    public final StartMainActivity activity;
    public final Dialog loadingDialog;
    public final Class targetActivity;

    public InterstitialNavigator(StartMainActivity activity, Dialog loadingDialog, Class targetActivity) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.targetActivity = targetActivity;
    }

    @Override
    public void onInterstitialAdReady() {
        // Any failure to dismiss is ignored so the ad flow continues.
        try {
            loadingDialog.dismiss();
        } catch (Exception e) {
            // ignored
        }
        // Shows only while the activity is at least STARTED; otherwise this callback neither shows
        // nor navigates.
        boolean isAtLeastStarted = activity.mLifecycleRegistry.mState.compareTo(Lifecycle.State.STARTED) >= 0;
            if ((isAtLeastStarted)) {
                AdState.isAdShowing = true;
                IronSource.showInterstitial();
            }
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
        try {
            loadingDialog.dismiss();
        } catch (Exception e) {
            // ignored
        }
        // On load failure the user goes straight to the target without an ad.
        AdState.isAdShowing = false;
            activity.startActivity(new Intent(activity, targetActivity)  );
    }

    @Override
    public void onInterstitialAdOpened() {
    }

    @Override
    public void onInterstitialAdClosed() {

        AdState.isAdShowing = false;
        // Whole seconds since the epoch, cast to int.
        int currentTimeInSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        activity.sessionTimer.putInt("mytime", currentTimeInSeconds);
        activity.startActivity(new Intent(activity,targetActivity));
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
    }

    @Override
    public void onInterstitialAdClicked() {
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
    }
}
