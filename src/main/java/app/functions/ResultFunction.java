/*
 * Checks a T through test, returning a boolean and possibly throwing any Exception.
 */
package app.functions;

public interface ResultFunction<T> {
    boolean test(T value) throws Exception;
}
