/*
 * Tracks at most one outstanding request id and the listener waiting for it, guarding both with
 * the static LOCK shared by all instances. beginRequest replaces any current request and arms a
 * timeout on a handler built on the main looper. completeRequest, cancelRequest or that timeout
 * (TaskRunner kind 0, which cancels with status 15) end the request through finishRequest, which
 * reports to the listener and resets the id to -1.
 */
package app.service;

import android.os.Looper;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.cast.g0_2;

import java.util.Locale;

public final class RequestTracker {
    public static final Object LOCK = new Object();
    public static final CommentingRepository LOGGER = new CommentingRepository("RequestTracker");
    @VisibleForTesting
    public CastStateListener callback;
    @VisibleForTesting
    public long requestId;
    public final g0_2 handler;
    public final long timeoutMillis;
    @VisibleForTesting
    public TaskRunner timeoutTask;

    public RequestTracker(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        // The value -1 marks no pending request, so beginRequest with an id of -1 looks the same
        // as idle.
        this.requestId = -1L;
        this.handler = new g0_2(Looper.getMainLooper());
    }

    public final void finishRequest(CastEvent castEvent, int statusCode, String message) {
        LOGGER.debug(message);
        synchronized (LOCK) {
            if (this.callback != null) {
                // The listener runs while LOCK is held.
                this.callback.onEventReceived(statusCode, this.requestId, castEvent);
            }
            this.requestId = -1L;
            this.callback = null;
            // Re-entering LOCK works because Java monitors are reentrant; removing the task stops
            // a later timeout from firing for a finished request.
            synchronized (LOCK) {
                TaskRunner taskRunner = this.timeoutTask;
                if (taskRunner != null) {
                    this.handler.removeCallbacks(taskRunner);
                    this.timeoutTask = null;
                }
            }
        }
    }

    public final void beginRequest(long newRequestId, CastStateListener newCallback) {
        CastStateListener previousCallback;
        long previousRequestId;
        Object lock = LOCK;
        synchronized (lock) {
            previousCallback = this.callback;
            previousRequestId = this.requestId;
            this.requestId = newRequestId;
            this.callback = newCallback;
        }
        if (previousCallback != null) {
            // The replaced request's listener gets onTimeUpdate with the old id, outside the lock.
            previousCallback.onTimeUpdate(previousRequestId);
        }
        synchronized (lock) {
            TaskRunner taskRunner = this.timeoutTask;
            if (taskRunner != null) {
                this.handler.removeCallbacks(taskRunner);
            }
            // Any earlier timeout is removed first, so only the newest request can time out,
            // timeoutMillis after this call.
            TaskRunner newTimeoutTask = new TaskRunner(this, 0);
            this.timeoutTask = newTimeoutTask;
            this.handler.postDelayed(newTimeoutTask, this.timeoutMillis);
        }
    }

    public final boolean cancelRequest(int statusCode) {
        synchronized (LOCK) {
            long current = this.requestId;
            if (current == -1) {
                return false;
            }
            finishRequest(null, statusCode, String.format(Locale.ROOT, "clearing request %d", Long.valueOf(current)));
            return true;
        }
    }

    public final void completeRequest(int statusCode, long completedId, CastEvent castEvent) {
        synchronized (LOCK) {
            long current = this.requestId;
            // Stale ids are ignored: after beginRequest(7, l), completeRequest(0, 8, e) does
            // nothing, while completeRequest(0, 7, e) calls l.onEventReceived(0, 7, e) and clears
            // the tracker.
            if (current != -1 && current == completedId) {
                finishRequest(castEvent, statusCode, String.format(Locale.ROOT, "request %d completed", Long.valueOf(completedId)));
            }
        }
    }

    public final boolean isPending(long candidateId) {
        boolean pending;
        synchronized (LOCK) {
            long current = this.requestId;
            pending = current != -1 && current == candidateId;
        }
        return pending;
    }
}
