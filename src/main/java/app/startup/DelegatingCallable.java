/*
 * Callable that picks its work by kind: 0 computes a WorkItem, any other value loads a Loader.
 */
package app.startup;

import loading.Loader;

import java.util.concurrent.Callable;

public final class DelegatingCallable implements Callable {
    public final Object delegate;
    public final int kind;

    public DelegatingCallable(Object obj, int i) {
        this.kind = i;
        this.delegate = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Loader.LoadException {
        int i = this.kind;
        Object obj = this.delegate;
        switch (i) {
            case 0:
                return WorkItem.compute((WorkItem) obj);
            default:
                // A LoadException from the load reaches the caller of call.
                return Loader.load((Loader) obj);
        }
    }
}
