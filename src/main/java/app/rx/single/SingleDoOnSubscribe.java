/*
 * Wraps a SingleSource so a callback sees the upstream Disposable before the observer does.
 * OnSubscribeObserver runs the callback inside onSubscribe and, if it returns normally, forwards
 * the same Disposable. If the callback throws, it disposes the upstream, gives the observer an
 * empty disposable followed by the error, and sets done so later upstream signals are filtered.
 */
package app.rx.single;

import io.reactivex.rxjava3.exceptions.Exceptions;

import io.reactivex.rxjava3.core.SingleSource;

public final class SingleDoOnSubscribe<T> extends io.reactivex.rxjava3.core.Single<T>
{
    public final SingleSource<T> source;

    public final io.reactivex.rxjava3.functions.Consumer<? super io.reactivex.rxjava3.disposables.Disposable> onSubscribe;

    public SingleDoOnSubscribe(SingleSource<T> source, io.reactivex.rxjava3.functions.Consumer<? super io.reactivex.rxjava3.disposables.Disposable> onSubscribe)
    {
        this.source = source;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public final void subscribeActual(io.reactivex.rxjava3.core.SingleObserver<? super T> observer)
    {
        OnSubscribeObserver<T> decorator = new OnSubscribeObserver<>(
                observer,
                this.onSubscribe);

        this.source.subscribe(decorator);
    }

    public static final class OnSubscribeObserver<T> implements io.reactivex.rxjava3.core.SingleObserver<T>
    {
        public final io.reactivex.rxjava3.core.SingleObserver<? super T> downstream;

        public final io.reactivex.rxjava3.functions.Consumer<? super io.reactivex.rxjava3.disposables.Disposable> onSubscribe;

        /**
         * Flag indicating we should ignore all new events.
         */
        public boolean done;

        public OnSubscribeObserver(io.reactivex.rxjava3.core.SingleObserver<? super T> downstream, io.reactivex.rxjava3.functions.Consumer<? super io.reactivex.rxjava3.disposables.Disposable> onSubscribe)
        {
            // Store the downstream for later reference
            this.downstream = downstream;

            // Store the callback that is invoked in onSubscribe
            this.onSubscribe = onSubscribe;
        }

        @Override
        public final void onError(Throwable e)
        {
            // After a failed callback the observer has already received an error, so this one goes
            // to RxJavaPlugins.onError instead of downstream.
            if (this.done)
            {
                io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(e);
                return;
            }

            this.downstream.onError(e);
        }

        @Override
        public final void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d)
        {
            io.reactivex.rxjava3.core.SingleObserver<? super T> downstream = this.downstream;

            try
            {
                // Run the callback; if it throws, dispose and report the error instead
                this.onSubscribe.accept(d);
            }
            catch (Throwable ex)
            {
                Exceptions.throwIfFatal(ex);
                // done is set before disposing, so any signal the upstream emits during dispose is
                // already filtered.
                this.done = true;
                d.dispose();
                // EmptyDisposable.error calls onSubscribe with an empty disposable and then
                // onError, which keeps the rule that the observer hears onSubscribe first.
                io.reactivex.rxjava3.internal.disposables.EmptyDisposable.error(ex, downstream);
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
                // A success that arrives after a failed callback is dropped silently.
                return;
            }

            this.downstream.onSuccess(data);
        }
    }
}
