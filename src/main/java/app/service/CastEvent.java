/*
 * Empty event type carried through CastStateListener's event callback.
 */
package app.service;

public final class CastEvent {
}
