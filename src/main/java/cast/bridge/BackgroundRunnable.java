/*
 * Posted by CastPlugin on pause and stop to tell the cast JS plugin the app is backgrounded.
 */
package cast.bridge;

public final class BackgroundRunnable implements Runnable {

    public final CastPlugin plugin;

    public BackgroundRunnable(CastPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public final void run() {
        CastPlugin.setBackgrounded(plugin, true);
    }
}
