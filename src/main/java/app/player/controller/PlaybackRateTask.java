/*
 * Runnable that sets the stored playback rate on the player wrapped by a JavascriptPlayer when the
 * handler runs it.
 */
package app.player.controller;

public final class PlaybackRateTask implements Runnable {
    public final JavascriptPlayer player;
    public final float rate;

    public PlaybackRateTask(JavascriptPlayer player, float rate) {
        this.player = player;
        this.rate = rate;
    }

    @Override
    public final void run() {
        player.player.setPlaybackRate(rate);
    }
}
