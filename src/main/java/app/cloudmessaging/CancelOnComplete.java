/*
 * When a task completes, removes its request id from the repository's pending map and cancels that
 * request's timeout. A finished request is then no longer tracked and its timeout does not fire
 * later.
 */
package app.cloudmessaging;

import java.util.concurrent.ScheduledFuture;

import tasks.OnCompleteListener;
import tasks.TaskResult;

public final class CancelOnComplete implements OnCompleteListener {
    public final CommentingRepository service;
    public final String requestId;
    public final ScheduledFuture timeout;

    public CancelOnComplete(CommentingRepository commentingRepository, String requestId, ScheduledFuture scheduledFuture) {
        this.service = commentingRepository;
        this.requestId = requestId;
        this.timeout = scheduledFuture;
    }

    @Override
    public final void onComplete(TaskResult task) {
        CommentingRepository commentingRepository = this.service;
        String requestId = this.requestId;
        ScheduledFuture scheduledFuture = this.timeout;
        // Locks the map itself, so the removal does not interleave with other code that
        // synchronizes on the same map.
        synchronized (commentingRepository.pending) {
            commentingRepository.pending.remove(requestId);
        }
        // cancel(false) stops a timeout that has not fired yet but does not interrupt one that is
        // already running.
        scheduledFuture.cancel(false);
    }
}
