package app.fonts;

import android.os.Handler;

import androidx.annotation.NonNull;

import app.pool.ValueConsumer;

import java.util.concurrent.Callable;

/**
 * Runnable that calls the callable and posts its result, or null if it failed, to the handler.
 *
 * @param <T> Type of the task result.
 */
public final class ResultTask<T> implements Runnable {
    public final Callable<T> callable;

    public final ValueConsumer<T> callback;
    public final Handler handler;

    /**
     * Constructor.
     *
     * @param handler Handler the result is posted to.
     * @param callable Callable to process in the background.
     * @param callback Consumer which needs to be called when the result is there.
     */
    public ResultTask(@NonNull Handler handler,
               @NonNull FontCallable callable,
               @NonNull FontCallback callback) {
        // Unchecked casts. The callable and callback must really produce and accept T, or a
        // ClassCastException appears later, on the handler's thread.
        this.callable = (Callable<T>) callable;
        this.callback = (ValueConsumer<T>) callback;
        this.handler = handler;
    }

    @Override
    public void run() {
        T result = null;

        try {
            // Any exception from the callable is swallowed and the result stays null, so the
            // callback cannot tell a failure from a null result.
            result = callable.call();
        } catch (Exception ignored) {
            // Nothing to do here.
        }

        // The result is always posted, even after a failure, so the callback runs exactly once on
        // the handler's thread.
        handler.post(new ResultDelivery<T>(callback, result));
    }

}
