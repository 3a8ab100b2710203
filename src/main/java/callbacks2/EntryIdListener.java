/*
 * Single-method listener that receives an EntryIdEvent and extends the shared events.EventListener
 * type.
 */
package callbacks2;

public interface EntryIdListener extends events.EventListener {
    void onEntryId(events.EntryIdEvent event);
}
