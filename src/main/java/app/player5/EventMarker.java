/*
 * Declares a marker interface with no methods, carrying only its type.
 */
package app.player5;

public interface EventMarker {
}
