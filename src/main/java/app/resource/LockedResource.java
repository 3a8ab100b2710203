package app.resource;

import app.pooling.ObjectPools;
import app.pooling.StateChecker;

/**
 * Wraps a {@link Resource2} and defers recycling it while it is locked; a pending recycle runs
 * once {@link #unlock()} is called.
 *
 * @param <Z> The type of data returned by the wrapped resource.
 */
@SuppressWarnings("rawtypes")
public final class LockedResource<Z> implements Resource2<Z>, ObjectPools.Recyclable {
    /**
     * Recycled wrappers return here, and ResourceFactory creates new ones when needed.
     */
    public static final ObjectPools.RecyclingPool POOL = ObjectPools.newPool(20, new ResourceFactory());

    public final StateChecker.Default stateVerifier = new StateChecker.Default();
    public Resource2<Z> resource;
    public boolean locked;
    public boolean pendingRecycle;

    /**
     * Unlocks a previous locked resource and allows recycling to free the resource if
     * {@link #recycle()} was previously called.
     */
    public final synchronized void unlock() {
        stateVerifier.verify();
        // Calling unlock twice without relocking is an error.
        if (!locked) {
            throw new IllegalStateException("Already unlocked");
        }

        locked = false;
        // A recycle requested while locked runs now.
        if (pendingRecycle) {
            recycle();
        }
    }

    @Override
    public final int getSize() {
        return resource.getSize();
    }

    /**
     * While locked, this only marks the recycle as pending. Otherwise it frees the wrapped
     * resource, clears the reference and returns this wrapper to POOL. After that, get, getSize
     * and getResourceClass throw NullPointerException.
     */
    @Override
    public final synchronized void recycle() {
        stateVerifier.verify();
        pendingRecycle = true;
        if (!locked) {
            resource.recycle();
            resource = null;
            POOL.release(this);
        }
    }

    @Override
    public final Class<Z> getResourceClass() {
        return resource.getResourceClass();
    }

    @Override
    public final StateChecker.Default getVerifier() {
        return stateVerifier;
    }

    @Override
    public final Z get() {
        return resource.get();
    }
}
