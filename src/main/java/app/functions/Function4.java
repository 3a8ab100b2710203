/*
 * Empty generic interface declaring no methods, with type parameters T1 to T4 and R.
 */
package app.functions;

public interface Function4<T1, T2, T3, T4, R> {
}
