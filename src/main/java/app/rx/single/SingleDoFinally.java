package app.rx.single;

import io.reactivex.rxjava3.exceptions.Exceptions;

import io.reactivex.rxjava3.core.SingleSource;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs finallyAction once, after the downstream gets its success or error, or on dispose.
 */
public final class SingleDoFinally<T> extends io.reactivex.rxjava3.core.Single<T>
{
    public final SingleSource<T> source;

    public final io.reactivex.rxjava3.functions.Action finallyAction;

    public SingleDoFinally(SingleSource<T> source, io.reactivex.rxjava3.functions.Action action)
    {
        this.source = source;
        this.finallyAction = action;
    }

    @Override
    public final void subscribeActual(io.reactivex.rxjava3.core.SingleObserver<? super T> observer)
    {
        DoFinallyObserver<T> parent = new DoFinallyObserver<>(observer, this.finallyAction);
        this.source.subscribe(parent);
    }

    /**
     * The integer is 0 until the action runs and 1 afterwards.
     */
    public static final class DoFinallyObserver<T> extends AtomicInteger implements
            io.reactivex.rxjava3.core.SingleObserver<T>,
            io.reactivex.rxjava3.disposables.Disposable
    {
        private static final long serialVersionUID = 4109457741734051389L;

        public final io.reactivex.rxjava3.core.SingleObserver<? super T> downstream;

        public final io.reactivex.rxjava3.functions.Action onFinally;

        /**
         * The disposable of the upstream source.
         */
        public io.reactivex.rxjava3.disposables.Disposable upstream;

        /**
         * Constructs a new instance of the DoFinallyObserver.
         */
        public DoFinallyObserver(io.reactivex.rxjava3.core.SingleObserver<? super T> downstream, io.reactivex.rxjava3.functions.Action onFinally)
        {
            // The downstream observer that we're acting as
            this.downstream = downstream;

            this.onFinally = onFinally;
        }

        public final void runFinally()
        {
            // compareAndSet lets only the first of dispose, onSuccess and onError run the action.
            if (this.compareAndSet(0, 1))
            {
                try
                {
                    // Run the custom action we use for cleanup
                    this.onFinally.run();
                }
                catch (Throwable ex)
                {
                    // An exception from the action never reaches the downstream.
                    Exceptions.throwIfFatal(ex);
                    io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(ex);
                }
            }
        }

        @Override
        public final void dispose()
        {
            // The upstream is cancelled before the action runs.
            this.upstream.dispose();
            this.runFinally();
        }

        @Override
        public final boolean isDisposed()
        {
            return this.upstream.isDisposed();
        }

        @Override
        public final void onError(Throwable t)
        {
            // Stream the error to the downstream
            this.downstream.onError(t);

            // Run the callback
            this.runFinally();
        }

        @Override
        public final void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d)
        {
            // Accept the upstream disposable only once
            if (io.reactivex.rxjava3.internal.disposables.DisposableHelper.validate(this.upstream, d))
            {
                // Store the disposable so we can dispose
                this.upstream = d;

                // Stream the onSubscribe method to the downstream (enabling disposable)
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onSuccess(T t)
        {
            // Stream the emission to the downstream
            this.downstream.onSuccess(t);

            // Run the callback
            this.runFinally();
        }
    }
}
