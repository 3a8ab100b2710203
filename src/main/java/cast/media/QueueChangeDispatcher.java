/*
 * On a session change, tells each of the client's media status listeners that the queue updated,
 * then each session listener that the session updated, in that order.
 */
package cast.media;

import app.service.CastMarker;

public final class QueueChangeDispatcher implements CastMarker {
     
    public final RemoteMediaClient client;

    public QueueChangeDispatcher( RemoteMediaClient client) {
        this.client = client;
    }

    @Override
    public final void onSessionChanged() {
        for (final RemoteMediaClient.MediaStatusListener callback : client.mediaStatusListeners) {
            callback.onQueueUpdated();
        }
        for (final RemoteMediaClient.SessionListener callback : client.sessionListeners) {
            callback.onSessionUpdated();
        }
    }
}
