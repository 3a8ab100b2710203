/*
 * Keeps the Status given at construction in a final field and returns it as this result's status.
 */
package cast.media;

import com.google.android.gms.common.api.Status;

public final class StatusResultHolder 
        implements RemoteMediaClient.ResultWithStatus {

    public final Status status;

    public StatusResultHolder( Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return status;
    }
}
