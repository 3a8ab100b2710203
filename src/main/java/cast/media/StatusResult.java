/*
 * Wraps a Status as a RemoteMediaClient result; PendingMediaOperation builds one for every failed
 * result.
 */
package cast.media;

import com.google.android.gms.common.api.Status;

public final class StatusResult implements RemoteMediaClient.ResultWithStatus {

    public final Status status;

    public StatusResult(Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return status;
    }
}
