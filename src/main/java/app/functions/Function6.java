/*
 * Empty generic interface declaring no methods, with type parameters T1 to T6 and R.
 */
package app.functions;

public interface Function6<T1, T2, T3, T4, T5, T6, R> {
}
