/*
 * Empty generic interface declaring no methods, with type parameters T1 to T9 and R.
 */
package app.functions;

public interface Function9<T1, T2, T3, T4, T5, T6, T7, T8, T9, R> {
}
