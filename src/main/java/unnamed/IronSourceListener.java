/*
 * Implements every IronSource interstitial callback as a no-op. Subclasses, such as the listener
 * in InterstitialAdHelper, then override only the events they need.
 */
package unnamed;

import com.ironsource.mediationsdk.logger.IronSourceError;

/** The listener for a pre-load, when no tap waits for the ad. */
public class IronSourceListener implements InterstitialCallback {
    /**
     * Ready and failed loads are ignored, so this listener reports no load state.
     */
    @Override
    public void onInterstitialAdReady() {
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
    }

    @Override
    public void onInterstitialAdOpened() {
    }

    @Override
    public void onInterstitialAdClosed() {
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
    }

    @Override
    public void onInterstitialAdClicked() {
    }
}
