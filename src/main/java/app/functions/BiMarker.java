/*
 * Empty generic interface with two type parameters and no methods.
 */
package app.functions;

public interface BiMarker<T1, T2> {
}
