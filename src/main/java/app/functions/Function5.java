/*
 * Empty generic interface declaring no methods, with type parameters T1 to T5 and R.
 */
package app.functions;

public interface Function5<T1, T2, T3, T4, T5, R> {
}
