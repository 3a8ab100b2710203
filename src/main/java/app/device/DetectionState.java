/*
 * Two detection outcomes: not detected, or unknown.
 */
package app.device;

public enum DetectionState {
    NOT_DETECTED,
    UNKNOWN;
}
