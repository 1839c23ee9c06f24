/*
 * Passes the result of a mediated banner load to a MediationBannerListener. On success the ad's
 * view is wrapped in a ViewWrapper for onViewLoaded, and a new BannerAdForwarder holding the
 * adapter listener is returned; failures reach onAdFailed. A RemoteException from the listener is
 * logged through AdLogger instead of being thrown.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;

/**
 * Implementation of {@link MediationAdLoadCallback} used to forward banner ad load results to
 * the listener.
 */
public final class BannerAdLoadCallback implements MediationAdLoadCallback<MediationBannerAd, Object> {

    public final MediationBannerListener loadCallback;
    public final MediationAdapterListener mediationListener;

    public BannerAdLoadCallback(MediationBannerListener callback, MediationAdapterListener listener) {
        this.loadCallback = callback;
        mediationListener = listener;
    }

    @Override
    public final void onFailure(String error) {
        // A plain message becomes an AdError with code 0 and domain "undefined", then takes the
        // AdError path below.
        onFailure(new AdError(0, error, "undefined"));
    }

    @Override
    public final Object onSuccess(MediationBannerAd ad) {
        try {
            loadCallback.onViewLoaded(new ViewWrapper<>(ad.getView()));
        } catch (RemoteException e) {
            AdLogger.logError("", e);
        }
        return new BannerAdForwarder(mediationListener);
    }

    @Override
    public final void onFailure(AdError adError) {
        try {
            loadCallback.onAdFailed(adError.zzdr());
        } catch (RemoteException e) {
            AdLogger.logError("", e);
        }
    }
}
