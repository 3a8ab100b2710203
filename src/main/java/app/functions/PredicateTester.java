/*
 * Maps a T to an R through apply, which may throw any Exception.
 */
package app.functions;

public interface PredicateTester<T, R> {
    R apply(T value) throws Exception;
}
