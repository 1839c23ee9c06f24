/*
 * Installs a newly loaded ad as the owner's current ad and notifies the last listener in the
 * owner's chain. Both callbacks lock the owner, so clearing and swapping never interleave.
 */
package unnamed;

import android.os.RemoteException;

/**
 * Swaps out and cleans up the current ad.
 */
public final class CurrentAdSwapCallback implements AdLoadCallback {
    public final AdManager owner;

    public CurrentAdSwapCallback(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public final void clearCurrentAd() {
        synchronized (owner) {
            owner.currentAd = null;
        }
    }

    @Override
    public final void onSuccess(Object ad) {
        LoadedAd ad2 = (LoadedAd) ad;
        synchronized (owner) {
            // The old ad is destroyed before the new one replaces it, so only one live ad is held.
            if (owner.currentAd != null) {
                owner.currentAd.destroy();
            }
            this.owner.currentAd = ad2;
            if (ad2.webView != null) {
                ad2.webView.setOwner(this.owner);
            }
            ListenerChain lastHomeTab = owner.listenerChain;
            // The event carries the head of the chain, even though it is delivered only to the
            // tail.
            AdLoadedEvent message = new AdLoadedEvent(ad2, this.owner, this.owner.listenerChain);
            // the event goes to the last listener in the chain
            while (lastHomeTab.next != null) {
                lastHomeTab = lastHomeTab.next;
            }
            Object internalServiceConnection = lastHomeTab.listenerRef.get();
            // A cleared listener reference yields null, and the event is then dropped silently.
            if (internalServiceConnection != null) {
                try {
                    ((AdLoadListener) internalServiceConnection).onAdLoaded(message);
                } catch (RemoteException e) {
                    AdLog.zze("#007 Could not call remote method.", e);
                }
            }
            // Marked loaded only after delivery, still under the owner lock.
            ad2.markLoaded();
        }
    }
}
