/*
 * Forwards a pause or resume flag from page script to the current ad manager on the handler
 * thread, and does nothing when there is no manager.
 */
package ads.ima;

public final class PauseAdTask implements Runnable {
    public final AdsBridge bridge;
    public final boolean paused;

    public PauseAdTask(AdsBridge bridge, boolean paused) {
        this.bridge = bridge;
        this.paused = paused;
    }

    @Override
    public final void run() {
        ImaAdManager manager = this.bridge.adsManager;
        if (manager != null) {
            boolean paused = this.paused;
            manager.setPaused(paused);
        }
    }
}
