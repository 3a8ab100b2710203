/*
 * Sets the receiver volume from a percentage posted by CastSession.volume.
 */
package cast.bridge;

import cast.media.RemoteMediaClient;
import cast.media.VolumeRequest;
import cast.session.CastSessionHandle;

public final class VolumeTask implements Runnable {
    public final CastSession session;
    public final double volumePercent;

    public VolumeTask(CastSession session, double volumePercent) {
        this.session = session;
        this.volumePercent = volumePercent;
    }

    @Override
    public final void run() {
        CastSessionHandle currentCastSession = this.session.castContext.getSessionManager().getCurrentSession();
        RemoteMediaClient remoteMediaClient = null;
        if (currentCastSession != null) {
            remoteMediaClient = currentCastSession.getRemoteMediaClient();
        }
        // Skipped when there is no client or no loaded media.
        if (remoteMediaClient != null && remoteMediaClient.isMediaLoaded()) {
            // Percent to fraction: 50 becomes 0.5.
            double level = this.volumePercent / 100.0d;
            // Must run on the main thread; without a ready session the request is only logged and
            // dropped.
            com.google.android.gms.common.internal.Preconditions.checkMainThread("Must be called from the main thread.");
            if (!remoteMediaClient.isSessionReady()) {
                RemoteMediaClient.logNoSession();
            } else {
                RemoteMediaClient.enqueue(new VolumeRequest(remoteMediaClient, level));
            }
        }
    }
}
