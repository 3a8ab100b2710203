package app.rx.single;

import io.reactivex.rxjava3.core.SingleSource;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscribes to source only after other completes; an error from other goes downstream and source
 * is never subscribed.
 */
public final class SingleAfterCompletable<T> extends io.reactivex.rxjava3.core.Single<T>
{
    public final SingleSource<T> source;
    public final io.reactivex.rxjava3.core.CompletableSource other;

    public SingleAfterCompletable(io.reactivex.rxjava3.core.Single source, io.reactivex.rxjava3.core.CompletableSource other)
    {
        this.source = source;
        this.other = other;
    }

    @Override
    public final void subscribeActual(io.reactivex.rxjava3.core.SingleObserver<? super T> downstream)
    {
        // Create a holder of the custom callback that we run after the other source completes
        AfterCompletableObserver<T> observer = new AfterCompletableObserver(downstream, this.source);

        // Subscribe to the other source first; our source is subscribed once it completes
        this.other.subscribe(observer);
    }

    public static final class AfterCompletableObserver<T>
            extends AtomicReference<io.reactivex.rxjava3.disposables.Disposable>
            implements io.reactivex.rxjava3.core.CompletableObserver, io.reactivex.rxjava3.disposables.Disposable {

        private static final long serialVersionUID = -8565274649390031272L;

        public final io.reactivex.rxjava3.core.SingleObserver<? super T> downstream;

        public final SingleSource<T> source;

        public AfterCompletableObserver(io.reactivex.rxjava3.core.SingleObserver<? super T> downstream, SingleSource<T> source)
        {
            this.downstream = downstream;
            this.source = source;
        }

        @Override
        public final void dispose()
        {
            io.reactivex.rxjava3.internal.disposables.DisposableHelper.dispose(this);
        }

        @Override
        public final boolean isDisposed()
        {
            return io.reactivex.rxjava3.internal.disposables.DisposableHelper.isDisposed(this.get());
        }

        @Override
        public final void onError(Throwable error)
        {
            this.downstream.onError(error);
        }

        @Override
        public final void onSubscribe(io.reactivex.rxjava3.disposables.Disposable disposable)
        {
            // Only forward the first upstream disposable
            if (io.reactivex.rxjava3.internal.disposables.DisposableHelper.setOnce(this, disposable))
            {
                // As an observer we pass along ourselves as the disposable
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onComplete()
        {
            // Relay the result of our source to the downstream
            io.reactivex.rxjava3.internal.observers.ResumeSingleObserver<T> observer = new io.reactivex.rxjava3.internal.observers.ResumeSingleObserver<T>(this, this.downstream);

            // Subscribe to our source now that the other source completed
            this.source.subscribe(observer);
        }
    }
}
