/*
 * Single-method listener that receives an AdChoiceRequestEvent and extends the shared
 * events.EventListener type.
 */
package callbacks2;

public interface AdChoiceRequestListener extends events.EventListener {
    void onAdChoiceRequest(events.AdChoiceRequestEvent event);
}
