package app.resource;

/**
 * An interface for wrapping decoded results.
 *
 * @param <Z> The type of data returned by the wrapper.
 */
public interface Resource2<Z> {
    /**
     * Returns the size reported by the wrapped resource.
     */
    int getSize();

    /**
     * Returns the {@link Class} of the wrapped resource.
     */
    Class<Z> getResourceClass();

    /**
     * Returns the wrapped resource.
     */
    Z get();

    /** Cleans up and recycles internal resources. */
    void recycle();
}
