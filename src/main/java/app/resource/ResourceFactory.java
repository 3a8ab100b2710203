package app.resource;

import app.pooling.ObjectPools;

/** Creates empty {@link LockedResource}s for the pool. */
public final class ResourceFactory implements ObjectPools.Creator {
    @Override
    public final Object create() {
        return new LockedResource<>();
    }
}
