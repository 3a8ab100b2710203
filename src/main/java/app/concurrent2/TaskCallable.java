/*
 * Runs one of three jobs chosen by kind. Kind 0 loads a profile from a ProfileSource target. Kind
 * 1 returns the result of Callables.c on the target. Any other kind treats the target as a
 * StorageUpdater, writes the current time and the value source's value into its storage, and
 * returns null.
 */
package app.concurrent2;

import app.storage.StorageUpdater;

import com.google.common.util.concurrent.Callables;

import java.util.concurrent.Callable;

public final class TaskCallable implements Callable
{
    public final int kind;
    public final Object target;

    public TaskCallable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() {
        int selected = kind;

        switch(selected){
            case 0:
                return ProfileSource.loadProfile((ProfileSource)target);

            case 1:
                return Callables.c(target);

            default:
                StorageUpdater updater = (StorageUpdater)target;
                // Holding the updater's monitor keeps this update from interleaving with any other
                // code that locks the same updater.
                synchronized(updater) {
                    updater.storage.get().update(System.currentTimeMillis(), updater.valueSource.get().getValue());
                }
                return null;
        }
    }
}
