package app.rx.single;

import io.reactivex.rxjava3.exceptions.Exceptions;

import io.reactivex.rxjava3.core.SingleSource;

/**
 * Calls onError with the upstream error before the downstream receives it; success passes straight
 * through.
 */
public final class SingleDoOnError<T> extends io.reactivex.rxjava3.core.Single<T>
{
    /**
     * Holds a reference to the upstream.
     */
    public final SingleSource<T> source;

    /**
     * Holds a reference to the callback we invoke onError.
     */
    public final io.reactivex.rxjava3.functions.Consumer<? super Throwable> onError;

    public SingleDoOnError(SingleSource<T> source, io.reactivex.rxjava3.functions.Consumer<? super Throwable> onError)
    {
        this.source = source;
        this.onError = onError;
    }

    @Override
    public final void subscribeActual(io.reactivex.rxjava3.core.SingleObserver<? super T> observer)
    {
        // Once we subscribe to the upstream we pass along our custom observer, wrapping the downstream
        OnErrorObserver exception = new OnErrorObserver(observer);
        this.source.subscribe(exception);
    }

    /**
     * Observer that runs the error callback before relaying the error downstream.
     */
    public final class OnErrorObserver implements io.reactivex.rxjava3.core.SingleObserver<T>
    {
        public final io.reactivex.rxjava3.core.SingleObserver<? super T> downstream;

        public OnErrorObserver(io.reactivex.rxjava3.core.SingleObserver<? super T> downstream)
        {
            this.downstream = downstream;
        }

        /**
         * Runs the error callback and streams the error to the downstream.
         */
        @Override
        public final void onError(Throwable e)
        {
            // Reset the error we're going to pass along
            Throwable error = e;

            // If the callback throws, both errors are combined and passed along
            try
            {
                // The callback receives e, never the combined error.
                SingleDoOnError.this.onError.accept(e);
            }
            catch (Throwable ex)
            {
                Exceptions.throwIfFatal(ex);
                error = new io.reactivex.rxjava3.exceptions.CompositeException(e, ex);
            }

            // Alert the downstream so our error can be handled
            this.downstream.onError(error);
        }

        /**
         * Streams the upstream disposable to the downstream.
         */
        @Override
        public final void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d)
        {
            // No wrapping: the downstream disposes the upstream directly.
            this.downstream.onSubscribe(d);
        }

        /**
         * Streams the provided emission to the downstream.
         */
        @Override
        public final void onSuccess(T value)
        {
            this.downstream.onSuccess(value);
        }
    }
}
