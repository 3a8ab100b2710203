package app.rx.single;

import gl0.z_2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscribes to source only after other completes; an error from other goes downstream and source
 * is never subscribed.
 */
public final class SingleAfterCompletable<T> extends gl0.v_2<T>
{
    public final z_2<T> source;
    public final gl0.f_2 other;

    public SingleAfterCompletable(gl0.v_2 source, gl0.f_2 other)
    {
        this.source = source;
        this.other = other;
    }

    @Override
    public final void k(gl0.x_2<? super T> downstream)
    {
        // Create a holder of the custom callback that we run after the other source completes
        AfterCompletableObserver<T> observer = new AfterCompletableObserver(downstream, this.source);

        // Subscribe to the other source first; our source is subscribed once it completes
        this.other.a(observer);
    }

    public static final class AfterCompletableObserver<T>
            extends AtomicReference<il0.b_2>
            implements gl0.d_2, il0.b_2 {

        private static final long serialVersionUID = -8565274649390031272L;

        public final gl0.x_2<? super T> downstream;

        public final z_2<T> source;

        public AfterCompletableObserver(gl0.x_2<? super T> downstream, z_2<T> source)
        {
            this.downstream = downstream;
            this.source = source;
        }

        @Override
        public final void dispose()
        {
            ll0.c_2.dispose(this);
        }

        @Override
        public final void onError(Throwable error)
        {
            this.downstream.onError(error);
        }

        @Override
        public final void onSubscribe(il0.b_2 disposable)
        {
            // Only forward the first upstream disposable
            if (ll0.c_2.setOnce(this, disposable))
            {
                // As an observer we pass along ourselves as the disposable
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onComplete()
        {
            // Relay the result of our source to the downstream
            ol0.s_2<T> observer = new ol0.s_2<T>(this, this.downstream);

            // Subscribe to our source now that the other source completed
            this.source.a(observer);
        }
    }
}
