/*
 * Acts as a holder for a single VideoLifecycleCallbacks reference. setVideoController and
 * getVideoController are its only working pair. Every playback query or command fails with
 * RemoteException, so callers must handle that exception rather than expect a default value.
 */
package unnamed;

import android.os.RemoteException;

/**
 * Video controller that only stores its callbacks; every other call throws {@link RemoteException}.
 */
public final class RemoteVideoController extends VideoControllerStub {
    /**
     * Written and read only under lock; volatile also makes the latest value visible across
     * threads.
     */
    public volatile VideoLifecycleCallbacks videoController;
    /**
     * A dedicated monitor, so locking on the controller object itself does not contend with these
     * accessors.
     */
    public final Object lock = new Object();

    @Override
    public final void setMuted(boolean muted) throws RemoteException {
        // Throws rather than ignoring the request, so a caller cannot mistake a no-op for success.
        throw new RemoteException();
    }

    @Override
    public final VideoLifecycleCallbacks getVideoController() throws RemoteException {
        synchronized (lock) {
            // Returns null until setVideoController has been called.
            return videoController;
        }
    }

    @Override
    public final boolean isMuted() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final float getAspectRatio() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final float getCurrentTime() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final float getDuration() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final int getPlaybackState() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean hasCustomControls() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void pause() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void play() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void stop() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean hasVideoContent() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void setVideoController(VideoLifecycleCallbacks videoController) throws RemoteException {
        synchronized (lock) {
            // A null argument is stored as is, which clears the callbacks.
            this.videoController = videoController;
        }
    }
}
