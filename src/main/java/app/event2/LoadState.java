/*
 * Four load states, used as the value carried by StateEvent.
 */
package app.event2;

public enum LoadState {
    LOADING,
    COMPLETE,
    STALLED,
    ERROR,
}
