package unnamed;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Shows an interstitial for the category menus. Its flags are cleared when a flow starts and all
 * set when it ends (at once when no ad is ready); the menus poll them from timer threads.
 */
public class InterstitialAdHelper {
    public static volatile boolean adFinished;
    public static volatile boolean adCompleted;
    public static volatile boolean adClosed;
    public static volatile boolean canProceed;
    public static volatile boolean adDismissed;

    public static void show(Activity activity) {
        setFlags(false);
        if (!IronSource.isInterstitialReady()) {
            setFlags(true);
            return;
        }
        IronSource.setInterstitialListener(new IronSourceListener() {
            @Override
            public void onInterstitialAdClosed() {
                setFlags(true);
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                setFlags(true);
            }
        });
        IronSource.showInterstitial();
    }

    public static void setFlags(boolean ended) {
        adFinished = ended;
        adCompleted = ended;
        adClosed = ended;
        canProceed = ended;
        adDismissed = ended;
    }

    public static void showAd(Activity activity) { show(activity); }
    public static void showInterstitial(Activity activity) { show(activity); }
}
