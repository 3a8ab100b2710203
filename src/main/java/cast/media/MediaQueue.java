/*
 * Mirrors a RemoteMediaClient's queue item ids on the main thread. A fetch of ids is sent through
 * the client, and its outcome arrives in QueueFetchCallback. itemIds, itemIndexes, the item cache
 * and itemList hold the local view. The constructor registers a session callback, computes
 * playbackPosition and then calls refreshQueue, which sends no request while that position is 0.
 * reset clears every local structure, removes the posted update runnable and drops both pending
 * results, notifying listeners before and after.
 */
package cast.media;

import android.os.Looper;
import android.util.SparseIntArray;

import service.Logger;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.cast.g0_2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class MediaQueue {

    public abstract static class QueueListener {
    }

    public final Logger logger = new Logger("MediaQueue");
    public final Set<QueueListener> listeners =
             Collections.synchronizedSet(new HashSet<QueueListener>());

    public final RemoteMediaClient client;
    public long playbackPosition;
    /**
     * Queue item ids in queue order. itemIndexes is their reverse map and must be rebuilt with
     * rebuildItemIndexes whenever this list changes.
     */
    public List<Integer> itemIds;
    public final SparseIntArray itemIndexes;
    public final ArrayList itemList;
    public final ArrayDeque pendingRequests;
    public final g0_2 handler;
    public ItemCache cache;
    public BasePendingResult pendingFetch;
    /**
     * Non-null while a refresh of the id list is outstanding, and refreshQueue uses it to avoid
     * sending a second request.
     */
    public BasePendingResult pendingRefresh; 
    public final UpdateRunnable updateRunnable;

    public MediaQueue(RemoteMediaClient client) {
        this.client = client;
        Math.max(20, 1);
        itemIds = new ArrayList<>();
        itemIndexes = new SparseIntArray();
        itemList = new ArrayList<>();
        pendingRequests = new ArrayDeque<>(20);
        handler = new g0_2(Looper.getMainLooper());
        updateRunnable = new UpdateRunnable(this);
        client.registerSessionCallback(new QueueSessionCallback(this));
        cache = new ItemCache(this);
        playbackPosition = computePlaybackPosition();
        refreshQueue();
    }

    public static void notifyItemsUpdated(MediaQueue queue) {
        // Iterating a synchronizedSet requires holding its lock, or a concurrent add or remove can
        // throw ConcurrentModificationException.
        synchronized (queue.listeners) {
            for (QueueListener listener : queue.listeners) {
                listener.getClass();
            }
        }
    }

    public final void notifyItemsInserted() {
        synchronized (listeners) {
            for (QueueListener listener : listeners) {
                listener.getClass();
            }
        }
    }

    public final void notifyItemsReordered() {
        synchronized (listeners) {
            for (QueueListener listener : listeners) {
                listener.getClass();
            }
        }
    }

    public final void notifyQueueUpdated() {
        synchronized (listeners) {
            for (QueueListener listener : listeners) {
                listener.getClass();
            }
        }
    }

    public final void reset() {
        notifyItemsInserted();
        itemIds.clear();
        itemIndexes.clear();
        cache.evictAll();
        itemList.clear();
        // Removing the posted runnable stops an update scheduled before the reset from running
        // against the cleared state.
        handler.removeCallbacks(updateRunnable);
        pendingRequests.clear();
        if (pendingRefresh != null) {
            pendingRefresh.d();
            pendingRefresh = null;
        }
        if (pendingFetch != null) {
            pendingFetch.d();
            pendingFetch = null;
        }
        notifyQueueUpdated();
        notifyItemsReordered();
    }

    /*
     * Returns the playback position of the current media status, or 0 if there is
     * no status or the player is idle in a state that is not tracked.
     */
    public final long computePlaybackPosition() {
        MediaStatus status = client.getMediaStatus();
        if (status != null) {
            MediaInfo mediaInfo = status.a;
            int streamType = mediaInfo == null ? -1 : mediaInfo.b;
            int playerState = status.e;
            int idleReason = status.f;
            int repeatMode = status.l;
            boolean ignoreStatus = false;
            // Example: playerState 1 with idleReason 1 and repeatMode 0 gives 0, while the same
            // state with repeatMode 2 returns status.b. With idleReason 2, only streamType 2 keeps
            // the value, and any idleReason other than 1, 2 or 3 gives 0.
            if (playerState == 1) {
                if (idleReason == 2) {
                    ignoreStatus = streamType != 2;
                } else if (idleReason == 1 || idleReason == 3) {
                    ignoreStatus = repeatMode == 0;
                } else {
                    ignoreStatus = true;
                }
            }
            if (!ignoreStatus) {
                return status.b;
            }
        }
        return 0L;
    }

    public static void rebuildItemIndexes(MediaQueue queue) {
        queue.itemIndexes.clear();
        // Example: ids [7, 3] map 7 to 0 and 3 to 1. A repeated id keeps its later position
        // because put overwrites.
        for (int i = 0; i < queue.itemIds.size(); i++) {
            int itemId = queue.itemIds.get(i).intValue();
            queue.itemIndexes.put(itemId, i);
        }
    }

    
    public final void refreshQueue() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        // The constructor sets playbackPosition before calling this, so a queue built with no
        // usable status sends no request.
        if (playbackPosition == 0L) {
            return;
        }
        if (pendingRefresh != null) {
            // Don't issue another refresh request if the one we've already
            // issued hasn't completed yet.
            return;
        }

        if (pendingRefresh != null) {
            pendingRefresh.d();
            pendingRefresh = null;
        }
        // An older fetch is dropped so that only the new id request is outstanding.
        if (pendingFetch != null) {
            pendingFetch.d();
            pendingFetch = null;
        }

        Preconditions.checkMainThread("Must be called from the main thread.");
        BasePendingResult result;
        // Without a media session a failed result is used instead, so pendingRefresh is still set
        // and QueueFetchCallback still runs.
        if (!client.hasMediaSession()) {
            result = RemoteMediaClient.createFailedOperation();
        } else {
            FetchItemIdsOperation operation = new FetchItemIdsOperation(client);
            result = operation;
            RemoteMediaClient.sendRequest(operation);
        }
        pendingRefresh = result;
        result.i(new QueueFetchCallback(this));
    }
}
