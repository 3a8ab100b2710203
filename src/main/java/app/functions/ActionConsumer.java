/*
 * One-argument callback with no result whose accept may throw any Exception.
 */
package app.functions;

public interface ActionConsumer<T> {
    void accept(T value) throws Exception;
}
