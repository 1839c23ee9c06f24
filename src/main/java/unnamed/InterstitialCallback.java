package unnamed;

import com.ironsource.mediationsdk.sdk.InterstitialListener;

/** The IronSource interstitial listener type that the screens hand to IronSource. */
public interface InterstitialCallback extends InterstitialListener {
}
