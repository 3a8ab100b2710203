/*
 * Builds a Single from a SingleOnSubscribe callback by handing it an emitter that delivers at most
 * one terminal signal to the observer. The emitter's AtomicReference holds an optional resource
 * Disposable. Swapping in the DISPOSED marker claims the right to signal, and the resource that
 * was swapped out is disposed after the signal. subscribeActual gives the emitter to the observer
 * before running the callback, so the observer can dispose before anything is emitted.
 */
package app.rx.single;

import io.reactivex.rxjava3.exceptions.Exceptions;

import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleCreate<T> extends io.reactivex.rxjava3.core.Single<T>
{
    public final SingleOnSubscribe<T> source;

    public SingleCreate(SingleOnSubscribe<T> source)
    {
        this.source = source;
    }

    @Override
    public final void subscribeActual(io.reactivex.rxjava3.core.SingleObserver<? super T> observer)
    {
        SingleEmitterImpl<T> emitter = new SingleEmitterImpl<T>(observer);
        observer.onSubscribe(emitter);

        try
        {
            // A throw from the callback is turned into an error through fail. throwIfFatal
            // rethrows fatal errors, and if the emitter has already signalled, the error goes to
            // RxJavaPlugins.onError instead.
            this.source.subscribe(emitter);
        }
        catch (Throwable ex)
        {
            Exceptions.throwIfFatal(ex);
            emitter.fail(ex);
        }
    }

    public static final class SingleEmitterImpl<T> extends AtomicReference<io.reactivex.rxjava3.disposables.Disposable>
            implements  io.reactivex.rxjava3.core.SingleEmitter<T>, io.reactivex.rxjava3.disposables.Disposable
    {
        private static final long serialVersionUID = -2467358622224974244L;

        public final io.reactivex.rxjava3.core.SingleObserver<? super T> downstream;

        public SingleEmitterImpl(io.reactivex.rxjava3.core.SingleObserver<? super T> downstream)
        {
            this.downstream = downstream;
        }

        @Override
        public final void dispose()
        {
            // Marks the emitter DISPOSED and disposes the stored resource. After that, success and
            // tryOnError signals are dropped, and fail reports to RxJavaPlugins.
            io.reactivex.rxjava3.internal.disposables.DisposableHelper.dispose(this);
        }

        @Override
        public final boolean isDisposed()
        {
            return io.reactivex.rxjava3.internal.disposables.DisposableHelper.isDisposed(this.get());
        }

        @Override
        public final void setDisposable(io.reactivex.rxjava3.disposables.Disposable d)
        {
            // Replaces the resource and disposes the previous one. If the emitter is already
            // DISPOSED, the new resource is disposed at once.
            io.reactivex.rxjava3.internal.disposables.DisposableHelper.set(this, d);
        }

        @Override
        public final void setCancellable(io.reactivex.rxjava3.functions.Cancellable c)
        {
            this.setDisposable(new io.reactivex.rxjava3.internal.disposables.CancellableDisposable(c));
        }

        @Override
        public final void onSuccess(T value)
        {
            this.succeed(value);
        }

        @Override
        public final void onError(Throwable t)
        {
            this.fail(t);
        }

        @Override
        public final boolean tryOnError(Throwable t)
        {
            Throwable error = t;

            if (error == null)
            {
                error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
            }

            io.reactivex.rxjava3.disposables.Disposable d;

            // The get check skips the swap when the emitter is already terminated; otherwise
            // getAndSet lets exactly one racing caller win. It returns false instead of reporting
            // to the plugins, unlike fail.
            if (this.get() == io.reactivex.rxjava3.internal.disposables.DisposableHelper.DISPOSED || (d = this.getAndSet(io.reactivex.rxjava3.internal.disposables.DisposableHelper.DISPOSED)) == io.reactivex.rxjava3.internal.disposables.DisposableHelper.DISPOSED)
                return false;

            try
            {
                this.downstream.onError(error);
            }
            finally
            {
                // d is null when no resource was ever set. The finally block disposes it even if
                // the observer throws.
                if (d != null)
                    d.dispose();
            }
            return true;
        }

        public final void fail(Throwable e)
        {
            Throwable error = e;

            if (error == null)
            {
                error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
            }

            io.reactivex.rxjava3.disposables.Disposable d;

            if (this.get() == io.reactivex.rxjava3.internal.disposables.DisposableHelper.DISPOSED || (d = this.getAndSet(io.reactivex.rxjava3.internal.disposables.DisposableHelper.DISPOSED)) == io.reactivex.rxjava3.internal.disposables.DisposableHelper.DISPOSED)
            {
                // A second terminal call has nowhere to go, so it is reported to the global error
                // handler.
                io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(e);
                return;
            }

            try
            {
                this.downstream.onError(error);
            }
            finally
            {
                if (d != null)
                    d.dispose();
            }
        }

        public final void succeed(T value)
        {
            io.reactivex.rxjava3.disposables.Disposable d;

            if (this.get() == io.reactivex.rxjava3.internal.disposables.DisposableHelper.DISPOSED || (d = this.getAndSet(io.reactivex.rxjava3.internal.disposables.DisposableHelper.DISPOSED)) == io.reactivex.rxjava3.internal.disposables.DisposableHelper.DISPOSED)
                return;

            io.reactivex.rxjava3.core.SingleObserver<? super T> downstream = this.downstream;

            try
            {
                // A null success value becomes an onError with a NullPointerException, so the
                // observer never receives null.
                if (value == null)
                {
                    downstream.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
                }
                else
                {
                    downstream.onSuccess(value);
                }
            }
            finally
            {
                if (d != null)
                    d.dispose();
            }
        }

        @Override
        public final String toString()
        {
            return String.format("%s{%s}", SingleEmitterImpl.class.getSimpleName(), super.toString());
        }
    }
}
