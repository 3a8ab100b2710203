/*
 * Receives indexed, timestamped events and elapsed-time updates, as forwarded by CastEventHandler.
 */
package app.service;

public interface CastStateListener {

    public void onEventReceived(int index, long timestamp, CastEvent event);

    public void onTimeUpdate(long elapsed);

}
