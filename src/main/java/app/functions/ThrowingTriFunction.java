/*
 * Maps three values to an R through apply, which may throw any Exception.
 */
package app.functions;

public interface ThrowingTriFunction<T1, T2, T3, R> {
    R apply(T1 value1, T2 value2, T3 value3) throws Exception;
}
