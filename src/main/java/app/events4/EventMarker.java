/*
 * Empty marker interface; it declares no methods, so implementing it adds no obligations.
 */
package app.events4;

public interface EventMarker {
}
