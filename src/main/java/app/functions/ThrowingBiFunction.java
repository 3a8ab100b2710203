/*
 * Maps two values to an R through apply, which may throw any Exception.
 */
package app.functions;

public interface ThrowingBiFunction<T1, T2, R> {
    R apply(T1 value1, T2 value2) throws Exception;
}
