/*
 * Empty marker interface that declares no methods.
 */
package app.service;

public interface CastMarker {
}
