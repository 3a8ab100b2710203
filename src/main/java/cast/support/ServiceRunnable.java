/*
 * Tells the shared state's listener that the application disconnected, passing the stored index;
 * the listener field is not null-checked.
 */
package cast.support;

public final class ServiceRunnable implements Runnable {
    public final ControllerRef owner;
    public final int index;

    public ServiceRunnable(ControllerRef owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        this.owner.state.listener.onApplicationDisconnected(this.index);
    }
}
