/*
 * Runnable that applies the stored mute state to the player wrapped by a JavascriptPlayer when the
 * handler runs it.
 */
package app.player.controller;

public final class MuteTask implements Runnable {
    public final JavascriptPlayer player;
    public final boolean muted;

    public MuteTask(JavascriptPlayer player, boolean muted) {
        this.player = player;
        this.muted = muted;
    }

    @Override
    public final void run() {
        player.player.mute(muted);
    }
}
