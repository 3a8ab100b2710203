package app.fonts;

import androidx.annotation.NonNull;

import app.pool.ValueConsumer;

/**
 * Runnable that hands a result to a consumer.
 *
 * @param <T> Type of the task result.
 */
public final class ResultDelivery<T> implements Runnable {
    public final ValueConsumer<T> callback;
    public final T value;

    /**
     * Ctor.
     *
     * @param callback Consumer which needs to be called when the result is there.
     * @param value The result of the action.
     */
    public ResultDelivery(@NonNull ValueConsumer<T> callback, T value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void run() {
        // Runs on whatever thread executes this runnable, normally the handler's thread. The value
        // may be null.
        callback.accept(value);
    }
}
