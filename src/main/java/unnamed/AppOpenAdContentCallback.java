/*
 * Reacts to the full-screen events of an app-open ad by updating the shared showing flag and the
 * manager's ad slot, and requests a fresh ad once the current one is dismissed.
 */
package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import maxy.whatsweb.scan.AppOpenManager;

/** Tracks the shown app-open ad: while it shows, and the reload once it is gone. */
public class AppOpenAdContentCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenAdContentCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Clears the spent ad before asking the manager to load the next one.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show only empties the slot; no reload is started here.
        manager.appOpenAd = null;
    }
}
