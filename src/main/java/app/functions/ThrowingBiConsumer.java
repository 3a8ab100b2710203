/*
 * Takes two values and returns nothing; accept may throw any Exception.
 */
package app.functions;

public interface ThrowingBiConsumer<T1, T2> {
    void accept(T1 value1, T2 value2) throws Exception;
}
