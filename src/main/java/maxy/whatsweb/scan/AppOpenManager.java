/*
 * Shows an app open ad whenever the process comes back to the foreground. The constructor
 * registers the manager for per-activity callbacks on the App and for process lifecycle events
 * through ProcessLifecycleOwner. The activity callbacks keep currentActivity pointing at the
 * latest started or resumed activity. On process ON_START, onStart shows the held ad over that
 * activity when no ad is showing and AdState.adsDisabled is false; when no ad is held or one is
 * showing, it calls loadAd instead. loadAd fills appOpenAd asynchronously, and that field is the
 * state both paths share.
 */
package maxy.whatsweb.scan;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import maxy.whatsweb.scan.activity.App;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import unnamed.AdState;
import unnamed.AppOpenAdContentCallback;

/** Shows an app open ad when the app comes to the foreground. */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
  /**
   * Holds the loaded ad that has not yet been shown; while it is non-null, loadAd returns at once
   * and onStart may show it.
   */
  public AppOpenAd appOpenAd = null;
  public AppOpenAd.AppOpenAdLoadCallback loadCallback;
  public Activity currentActivity;

  public final App app;
  /**
   * Static, so it is shared by every instance; onStart treats true as an ad already on screen and
   * requests a new one instead of showing.
   */
  public static boolean isShowingAd = false;

  public AppOpenManager(App app) {
    this.app = app;
    // Activity callbacks keep currentActivity set, and onStart passes that activity to show.
    this.app.registerActivityLifecycleCallbacks(this);
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }

  public void loadAd() {
    // Do not load an ad if an unused one is already there.

    if (appOpenAd != null) {
      return;
    }

    // The callback is kept in a field; a failed load leaves appOpenAd null, so the next foreground
    // event tries again.
    loadCallback =
        new AppOpenAd.AppOpenAdLoadCallback() {
          @Override
          public void onAdLoaded(AppOpenAd ad) {
            super.onAdLoaded(ad);
            appOpenAd = ad;
            long loadTime = (new Date()).getTime();
          }

          @Override
          public void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
          }
        };
    AdRequest request = new AdRequest.Builder().build();
    // The load is asynchronous: it uses the application context and portrait orientation, and its
    // result arrives only through loadCallback.
    AppOpenAd.load(this.app, "ca-app-pub-0000000000000000/1111111111", request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {
  }

  @Override
  public void onActivityStarted(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivityResumed(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivityStopped(Activity activity) {}

  @Override
  public void onActivityPaused(Activity activity) {}

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    // Cleared whenever any activity is destroyed, not only the one currently held.
    currentActivity = null;
  }

  /**
   * Dispatched on process ON_START through AppOpenManager_LifecycleAdapter, once each time the app
   * as a whole moves to the foreground.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart() {
    if(!AppOpenManager.isShowingAd && this.appOpenAd != null){
      if (!AdState.adsDisabled){
        // The callback receives this manager so full-screen events can reach it, and it is
        // attached before show so events during display are delivered.
        AppOpenAdContentCallback fullScreenContentCallback = new AppOpenAdContentCallback(this);
        this.appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        this.appOpenAd.show(currentActivity);
      }
    }else{
      // Reached when no ad is held or isShowingAd is true; in the second case an ad is usually
      // held already, so loadAd returns without a request.
      this.loadAd();
    }
  }
}
