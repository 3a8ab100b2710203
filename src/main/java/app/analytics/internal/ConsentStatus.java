package app.analytics.internal;

/**
 * The state of one consent type: not set yet, granted by policy (counts as granted), denied, or
 * granted.
 */
public enum ConsentStatus {
    UNINITIALIZED,
    POLICY,
    DENIED,
    GRANTED
}
