package app.rx.single;

import androidx.datastore.preferences.protobuf.y0_2;

import gl0.z_2;

/**
 * Calls onSubscribe with the upstream disposable before the downstream sees it.
 */
public final class SingleDoOnSubscribe<T> extends gl0.v_2<T>
{
    public final z_2<T> source;

    public final kl0.f_2<? super il0.b_2> onSubscribe;

    public SingleDoOnSubscribe(z_2<T> source, kl0.f_2<? super il0.b_2> onSubscribe)
    {
        this.source = source;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public final void k(gl0.x_2<? super T> observer)
    {
        OnSubscribeObserver<T> decorator = new OnSubscribeObserver<>(
                observer,
                this.onSubscribe);

        this.source.a(decorator);
    }

    public static final class OnSubscribeObserver<T> implements gl0.x_2<T>
    {
        public final gl0.x_2<? super T> downstream;

        public final kl0.f_2<? super il0.b_2> onSubscribe;

        /**
         * Flag indicating we should ignore all new events.
         */
        public boolean done;

        public OnSubscribeObserver(gl0.x_2<? super T> downstream, kl0.f_2<? super il0.b_2> onSubscribe)
        {
            // Store the downstream for later reference
            this.downstream = downstream;

            // Store the callback that is invoked in onSubscribe
            this.onSubscribe = onSubscribe;
        }

        @Override
        public final void onError(Throwable e)
        {
            if (this.done)
            {
                cm0.a_2.b(e);
                return;
            }

            this.downstream.onError(e);
        }

        @Override
        public final void onSubscribe(il0.b_2 d)
        {
            gl0.x_2<? super T> downstream = this.downstream;

            try
            {
                // Run the callback; if it throws, dispose and report the error instead
                this.onSubscribe.accept(d);
            }
            catch (Throwable ex)
            {
                y0_2.y(ex);
                // From here on onSuccess is dropped and onError no longer reaches the downstream.
                this.done = true;
                d.dispose();
                // The downstream receives ex through this call; d is never passed on.
                ll0.d_2.error(ex, downstream);
                return;
            }

            // Pass the disposable along to the downstream
            downstream.onSubscribe(d);
        }

        @Override
        public final void onSuccess(T data)
        {
            if (this.done)
            {
                return;
            }

            this.downstream.onSuccess(data);
        }
    }
}
