/*
 * Single-method listener that receives a CachedEvent and extends the shared events.EventListener
 * type.
 */
package callbacks2;

public interface CachedListener extends events.EventListener {
    void onCached(events.CachedEvent event);
}
