/*
 * Applies a mute request from page script to the current manager's video ad player on the handler
 * thread, and is skipped when there is no manager.
 */
package ads.ima;

public final class MuteTask implements Runnable {
    public final AdsBridge bridge;
    public final boolean muted;

    public MuteTask(AdsBridge bridge, boolean muted) {
        this.bridge = bridge;
        this.muted = muted;
    }

    @Override
    public final void run() {
        ImaAdManager manager = this.bridge.adsManager;
        if (manager != null) {
            boolean muted = this.muted;
            VideoAdPlayerImpl adPlayer = manager.adPlayer;
            adPlayer.setMuted(muted);
        }
    }
}
