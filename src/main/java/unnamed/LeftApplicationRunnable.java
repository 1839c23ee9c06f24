/*
 * Meant for posting to another thread or handler: a RemoteException from the listener is logged
 * with a fixed message and not rethrown, so the caller running it is not interrupted.
 */
package unnamed;

import android.os.RemoteException;

/**
 * Forwards onAdLeftApplication() to the wrapped listener and logs remote failures.
 */
public final class LeftApplicationRunnable implements Runnable {
    public final AdListenerAdapter wrapper;

    public LeftApplicationRunnable(AdListenerAdapter wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void run() {
        try {
            this.wrapper.listener.onAdLeftApplication();
        } catch (RemoteException e) {
            AdLog.zze("#007 Could not call remote method.", e);
        }
    }
}
