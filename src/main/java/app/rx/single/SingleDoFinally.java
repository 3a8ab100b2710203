package app.rx.single;

import androidx.datastore.preferences.protobuf.y0_2;

import gl0.z_2;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs finallyAction once, after the downstream gets its success or error, or on dispose.
 */
public final class SingleDoFinally<T> extends gl0.v_2<T>
{
    public final z_2<T> source;

    public final kl0.a_2 finallyAction;

    public SingleDoFinally(z_2<T> source, kl0.a_2 action)
    {
        this.source = source;
        this.finallyAction = action;
    }

    @Override
    public final void k(gl0.x_2<? super T> observer)
    {
        DoFinallyObserver<T> parent = new DoFinallyObserver<>(observer, this.finallyAction);
        this.source.a(parent);
    }

    /**
     * The integer is 0 until the action runs and 1 afterwards.
     */
    public static final class DoFinallyObserver<T> extends AtomicInteger implements
            gl0.x_2<T>,
            il0.b_2
    {
        private static final long serialVersionUID = 4109457741734051389L;

        public final gl0.x_2<? super T> downstream;

        public final kl0.a_2 onFinally;

        /**
         * The disposable of the upstream source.
         */
        public il0.b_2 upstream;

        /**
         * Constructs a new instance of the DoFinallyObserver.
         */
        public DoFinallyObserver(gl0.x_2<? super T> downstream, kl0.a_2 onFinally)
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
                    y0_2.y(ex);
                    cm0.a_2.b(ex);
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
        public final void onError(Throwable t)
        {
            // Stream the error to the downstream
            this.downstream.onError(t);

            // Run the callback
            this.runFinally();
        }

        @Override
        public final void onSubscribe(il0.b_2 d)
        {
            // Accept the upstream disposable only once
            if (ll0.c_2.validate(this.upstream, d))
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
