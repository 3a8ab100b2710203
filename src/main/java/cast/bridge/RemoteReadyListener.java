/*
 * Waits for the remote client to become ready after CastMediaItemLoader queues a load. Once media
 * status exists, it unregisters itself and calls loadMedia, so each listener triggers it once;
 * while status is still null, it stays registered for a later call.
 */
package cast.bridge;

import cast.media.RemoteMediaClient;

public final class RemoteReadyListener extends RemoteMediaClient.SessionListener {
    public final CastSession session;
    public final RemoteMediaClient remoteClient;

    public RemoteReadyListener(CastSession session, RemoteMediaClient remoteClient) {
        super();
        this.session = session;
        this.remoteClient = remoteClient;
    }

    @Override
    public final void onRemoteReady() {
        RemoteMediaClient remoteMediaClient = this.remoteClient;
        if (remoteMediaClient.getMediaStatus() != null) {
            com.google.android.gms.common.internal.Preconditions.checkMainThread("Must be called from the main thread.");
            remoteMediaClient.listeners.remove(this);
            this.session.loadMedia(remoteMediaClient);
        }
    }
}
