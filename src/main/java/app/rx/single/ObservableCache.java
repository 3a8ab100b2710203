package app.rx.single;

import io.reactivex.rxjava3.core.SingleSource;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscribes to source once and replays its single result: observers arriving before it wait in
 * observers, later ones get the stored value or error directly.
 */
public final class ObservableCache<T> extends io.reactivex.rxjava3.core.Single<T> implements  io.reactivex.rxjava3.core.SingleObserver<T>
{
    /**
     * Contains the cached success value.
     */
    public T value;

    /**
     * Holds onto any error the upstream might've sent to terminate the sequence.
     */
    public Throwable error;

    /**
     * Holds a reference to the upstream.
     */
    public final SingleSource<? extends T> source;

    /**
     * Counts subscriptions so the upstream is subscribed to only once.
     */
    public final AtomicInteger wip;

    /**
     * Holds the array of subscribed observers.
     */
    public final AtomicReference<CacheObserver<T>[]> observers;

    /**
     * Represents an immutable, empty array of observers.
     */
    public static final CacheObserver[] EMPTY = new CacheObserver[0];

    /**
     * Represents an immutable, terminated array of observers.
     */
    public static final CacheObserver[] TERMINATED = new CacheObserver[0];

    public ObservableCache(UpstreamSingle source)
    {
        this.source = source;
        this.wip = new AtomicInteger();
        // EMPTY and TERMINATED are both empty arrays told apart only by identity, so never compare
        // them by length.
        this.observers = new AtomicReference(EMPTY);
    }

    @Override
    public final void subscribeActual(io.reactivex.rxjava3.core.SingleObserver<? super T> receiver)
    {
        // Store information on the current receiver instance
        CacheObserver<T> observer;
        boolean shouldConnect;

        // Create a new receiver with the downstream parent
        observer = new CacheObserver(receiver, this);

        // Call onSubscribe on the receiver instance
        receiver.onSubscribe(observer);

        // Try to add the receiver until it is added or the list is terminated
        loop: while (true)
        {
            // Get all the CacheObservers that have been added to the list
            CacheObserver[] all = this.observers.get();

            // If the list matches the TERMINATED receiver instance, break the loop
            if (all == TERMINATED)
            {
                // The result is already stored, so the receiver is answered below without joining
                // the list.
                shouldConnect = false;
                break loop;
            }

            // Store the length of the current receiver list
            int len = all.length;
            // Copy-on-write: a published array is never modified; e.g. 2 observers become a new
            // array of 3.
            CacheObserver<T>[] next = new CacheObserver[len + 1];

            // Copy our old receivers into our new list
            System.arraycopy(all, 0, next, 0, len);

            // Add our new receiver into the list at the last position
            next[len] = observer;

            // Retry the swap while the list is unchanged, start over once it changed
            while (true)
            {
                // A failed swap is retried only while observers still holds all; otherwise the
                // copy is rebuilt from the new array.
                if (this.observers.compareAndSet(all, next))
                {
                    shouldConnect = true;
                    break loop;
                }

                if (this.observers.get() != all)
                    break;
            }
        }

        // If the receiver was added to the list
        if (shouldConnect)
        {
            // If the observer was disposed in the meantime, remove it again
            if (observer.get())
                // Remove the disposed observer from the list
                this.removeObserver(observer);

            // Only the first subscription connects to the upstream
            if (this.wip.getAndIncrement() == 0)
                // Subscribe to the source we're an observer to
                this.source.subscribe(this);

            return;
        }

        // Check if the source emitted an error
        if (this.error != null)
        {
            // Stream the error back to the downstream
            receiver.onError(this.error);
        }
        else
        {
            // Stream the value back to the downstream
            receiver.onSuccess(this.value);
        }
    }

    /**
     * The upstream disposable is not kept, so the upstream cannot be cancelled from here.
     */
    @Override
    public final void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d)
    {
    }

    @Override
    public final void onSuccess(T value)
    {
        // Stored before the TERMINATED swap, so a subscriber that sees TERMINATED also reads this
        // value.
        this.value = value;

        // Terminate the list and emit the value to every observer that is not disposed
        for (CacheObserver<T> observer : this.observers.getAndSet(TERMINATED))
        {
            // The swap hands each observer at most one signal; disposed observers get none.
            if (!observer.get())
                observer.downstream.onSuccess(value);
        }
    }

    @Override
    public final void onError(Throwable error)
    {
        // Stored before the TERMINATED swap, so a subscriber that sees TERMINATED also reads this
        // error.
        this.error = error;

        // Terminate the list and emit the error to every observer that is not disposed
        for (CacheObserver<T> observer : this.observers.getAndSet(TERMINATED))
        {
            if (!observer.get())
                observer.downstream.onError(error);
        }
    }

    /**
     * Removes the observer from the list of subscribed observer to ObservableCache.
     */
    public final void removeObserver(CacheObserver<T> observer)
    {
        boolean didProcess;
        do
        {
            CacheObserver<T>[] current = this.observers.get();
            int len = current.length;

            // Covers both EMPTY and TERMINATED, so removal after termination does nothing.
            if (len == 0)
                return;

            int j = -1;

            loop: for (int i = 0; i < len; ++i)
            {
                if (current[i] == observer)
                {
                    j = i;
                    break loop;
                }
            }

            // The observer is not in the array, e.g. it was already removed or never added.
            if (j < 0)
                return ;

            CacheObserver[] next;
            if (len == 1)
            {
                // Reuses EMPTY rather than a new empty array, since identity marks the empty
                // state.
                next = EMPTY;
            }
            else
            {
                // Drops index j: with len 3 and j 1, element 0 is kept and element 2 shifts to
                // index 1.
                next = new CacheObserver[len - 1];

                System.arraycopy(current, 0, next, 0, j);

                System.arraycopy(current, j + 1, next, j, len - j - 1);
            }

            // Retry the swap while the list is unchanged, start over once it changed
            didProcess = false;
            while (true)
            {
                if (this.observers.compareAndSet(current, next))
                {
                    didProcess = true;
                    break;
                }

                if (this.observers.get() != current)
                    break;
            }
        }
        while (!didProcess);
    }

    /**
     * The boolean is the disposed flag: false while subscribed, true once dispose ran.
     */
    public static final class CacheObserver<T> extends AtomicBoolean implements io.reactivex.rxjava3.disposables.Disposable
    {
        private static final long serialVersionUID = 7514387411091976596L;

        /**
         * Holds a reference to the downstream.
         */
        public final io.reactivex.rxjava3.core.SingleObserver<? super T> downstream;

        /**
         * Holds a reference to the source.
         */
        public final ObservableCache<T> parent;

        public CacheObserver(io.reactivex.rxjava3.core.SingleObserver<? super T> downstream, ObservableCache<T> parent)
        {
            this.downstream = downstream;
            this.parent = parent;
        }

        @Override
        public final void dispose()
        {
            // Only the first dispose call removes the observer
            if (this.compareAndSet(false, true))
            {
                // Remove the CacheObserver from the list
                this.parent.removeObserver(this);
            }
        }

        @Override
        public final boolean isDisposed()
        {
            return this.get();
        }
    }
}
