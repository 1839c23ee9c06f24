package unnamed;

import android.app.Dialog;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;

import java.util.concurrent.TimeUnit;

/**
 * Ties the IronSource interstitial events of one tap to its "loading ad" dialog and goes on to the
 * target screen; with no target, it closes the host instead.
 */
public class InterstitialNavigator implements InterstitialCallback {
    public final BaseActivity activity;
    public final Dialog loadingDialog;
    public final Class targetActivity;

    public InterstitialNavigator(BaseActivity activity, Dialog loadingDialog, Class targetActivity) {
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
        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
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
            goOn();
    }

    @Override
    public void onInterstitialAdOpened() {
    }

    @Override
    public void onInterstitialAdClosed() {

        AdState.isAdShowing = false;
        // Whole seconds since the epoch, cast to int.
        int currentTimeInSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        new PrefsHelper(activity).putInt("mytime", currentTimeInSeconds);
        goOn();
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
        // A ready ad that cannot show lets the user go on, as a failed load does.
        AdState.isAdShowing = false;
        goOn();
    }

    @Override
    public void onInterstitialAdClicked() {
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
    }

    /** Opens the target screen, or closes the host when there is none. */
    public void goOn() {
        if (targetActivity == null) {
            activity.finish();
        } else {
            activity.startActivity(new Intent(activity, targetActivity));
        }
    }
}
