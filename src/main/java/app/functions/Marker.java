/*
 * Interface with no type parameters and no methods.
 */
package app.functions;

public interface Marker {
}
