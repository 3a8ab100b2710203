/*
 * Empty marker interface; it declares no methods for implementers to provide.
 */
package app.event2;

public interface EventMarker {
}
