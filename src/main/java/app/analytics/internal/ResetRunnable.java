/*
 * Clears the owner client's service reference before calling onServiceDisconnected, so the
 * callback already sees no service.
 */
package app.analytics.internal;

public final class ResetRunnable implements Runnable {
    public final ServiceHost owner;

    public ResetRunnable(ServiceHost serviceHost) {
        this.owner = serviceHost;
    }

    @Override
    public final void run() {
        MeasurementClient measurementClient = this.owner.client;
        measurementClient.service = null;
        measurementClient.onServiceDisconnected();
    }
}
