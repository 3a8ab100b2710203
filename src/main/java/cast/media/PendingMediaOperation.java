/*
 * Base for a media request tied to a RemoteMediaClient whose result is a ResultWithStatus. Unless
 * suppressCallbacks is set, executeWithListeners first notifies the client's status and session
 * listeners. It then runs the subclass's execute while holding client.lock. A CastException from
 * execute does not propagate; instead it completes the operation with a StatusResult carrying
 * status code 2100.
 */
package cast.media;

import app.service.CastException;
import app.service.CastStateListener;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.util.VisibleForTesting;

@VisibleForTesting
public abstract class PendingMediaOperation<T extends RemoteMediaClient.ResultWithStatus> 
        extends BasePendingResult<T> {

    public final RemoteMediaClient client;
    // created lazily
    public PendingResultWrapper resultWrapper;
    public final boolean suppressCallbacks;

    public PendingMediaOperation(RemoteMediaClient client, boolean suppressCallbacks) {
        super(null);
        this.client = client;
        this.suppressCallbacks = suppressCallbacks;
    }

    @Override
    public final T createFailedResult(Status status) {
        return (T) new StatusResult(status);
    }

    public abstract void execute() throws CastException;

    /**
     * Returns the wrapper of this operation, creating it on first use.
     */
    public final CastStateListener getResultWrapper() {
        // The wrapper is built on the first call, and the same one is returned on every later
        // call.
        if (resultWrapper == null) {
            resultWrapper = new PendingResultWrapper(this);
        }
        return resultWrapper;
    }

    public final void executeWithListeners() {
        if (!suppressCallbacks) {
            for (RemoteMediaClient.MediaStatusListener callback : client.mediaStatusListeners) {
                callback.onStatusUpdated();
            }
            for (RemoteMediaClient.SessionListener callback : client.sessionListeners) {
                callback.getClass();
            }
        }

        try {
            // Holding client.lock serializes execute across operations that share this client.
            synchronized (client.lock) {
                execute();
            }
        } catch (CastException e) {
            setResult(createFailedResult(new Status(2100, null, null, null)));
        }
    }
}
