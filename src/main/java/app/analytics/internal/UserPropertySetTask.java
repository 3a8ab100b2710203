/*
 * Captures the arguments of one user-property update so the call can be queued as a Runnable, then
 * passes them unchanged to EventManager.setUserPropertyInternal.
 */
package app.analytics.internal;

public final class UserPropertySetTask implements Runnable {
    public final EventManager service;
    public final String origin;
    public final String name;
    public final long timestamp;
    public final Object value;

    public UserPropertySetTask(EventManager service, String origin, String name, Object value, long timestamp) {
        this.origin = origin;
        this.service = service;
        this.name = name;
        this.timestamp = timestamp;
        this.value = value;
    }

    @Override
    public final void run() {
        service.setUserPropertyInternal(origin, name, value, timestamp);
    }
}
