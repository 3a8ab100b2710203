package app.rx.single;

import androidx.datastore.preferences.protobuf.y0_2;

import gl0.z_2;

/**
 * Calls onError with the upstream error before the downstream receives it; success passes straight
 * through.
 */
public final class SingleDoOnError<T> extends gl0.v_2<T>
{
    /**
     * Holds a reference to the upstream.
     */
    public final z_2<T> source;

    /**
     * Holds a reference to the callback we invoke onError.
     */
    public final kl0.f_2<? super Throwable> onError;

    public SingleDoOnError(z_2<T> source, kl0.f_2<? super Throwable> onError)
    {
        this.source = source;
        this.onError = onError;
    }

    @Override
    public final void k(gl0.x_2<? super T> observer)
    {
        // Once we subscribe to the upstream we pass along our custom observer, wrapping the downstream
        OnErrorObserver exception = new OnErrorObserver(observer);
        this.source.a(exception);
    }

    /**
     * Observer that runs the error callback before relaying the error downstream.
     */
    public final class OnErrorObserver implements gl0.x_2<T>
    {
        public final gl0.x_2<? super T> downstream;

        public OnErrorObserver(gl0.x_2<? super T> downstream)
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
                y0_2.y(ex);
                error = new jl0.a_2(e, ex);
            }

            // Alert the downstream so our error can be handled
            this.downstream.onError(error);
        }

        /**
         * Streams the upstream disposable to the downstream.
         */
        @Override
        public final void onSubscribe(il0.b_2 d)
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
