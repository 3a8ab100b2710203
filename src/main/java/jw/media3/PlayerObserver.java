/*
 * Empty interface, implemented by PlayerEventForwarder; it declares no methods.
 */
package jw.media3;

public interface PlayerObserver {
}
