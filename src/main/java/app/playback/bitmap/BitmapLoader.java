/*
 * Runs background bitmap loads for at most one Uri at a time. loadImage ignores a repeat of the
 * current Uri, cancels any earlier task, remembers the new Uri and starts a BitmapWorkerTask on
 * AsyncTask's thread pool, passing the loader itself so the task can reach it. cancelPendingLoad
 * interrupts and drops the task and clears uri, which is also what a null Uri does. Because uri is
 * cleared on cancel, loading the same Uri after a cancel starts a fresh task.
 */
package app.playback.bitmap;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.common.internal.Preconditions;

public final class BitmapLoader {
    public final Context context;
    public BitmapCallback callback;
    public final ImageHints imageHints;
    public BitmapWorkerTask loadTask;
    public Uri uri;

    public BitmapLoader(Context context) {
        this(context, new ImageHints(-1, 0, 0));
    }

    public BitmapLoader(Context context, ImageHints imageHints) {
        this.context = context;
        this.imageHints = imageHints;
        // Starts from a clean state with no task and no Uri.
        cancelPendingLoad();
    }

    public final void loadImage(Uri uri) {
        if (uri == null) {
            cancelPendingLoad();
            return;
        }
        // A repeated Uri returns early, so a load already running for it is left to finish.
        if (uri.equals(this.uri)) {
            return;
        }
        cancelPendingLoad();
        this.uri = uri;
        // A size is passed only when both hint values are nonzero; if either is 0 the task gets 0,
        // 0.
        if (imageHints.b != 0 && imageHints.c != 0) {
            loadTask = new BitmapWorkerTask(context, imageHints.b, imageHints.c, this);
        } else {
            loadTask = new BitmapWorkerTask(context, 0, 0, this);
        }

        AsyncTask task = loadTask;
        Preconditions.checkNotNull(task);
        Uri target = this.uri;
        Preconditions.checkNotNull(target);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Uri[] { target });
    }

    /**
     * Passing true interrupts the worker thread if the task is running.
     */
    public final void cancelPendingLoad() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }

        this.uri = null;
    }
}
