/*
 * Callback that DeliveryTask notifies on each measurement run, before hooks.
 */
package analytics.measurement;

public interface DeliveryListener {
    void onDeliver();
}
