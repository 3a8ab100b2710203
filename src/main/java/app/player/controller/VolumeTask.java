/*
 * Runnable that applies the stored volume to the player wrapped by a JavascriptPlayer when the
 * handler runs it.
 */
package app.player.controller;

public final class VolumeTask implements Runnable {
    public final JavascriptPlayer player;
    public final float volume;

    public VolumeTask(JavascriptPlayer player, float volume) {
        this.player = player;
        this.volume = volume;
    }

    @Override
    public final void run() {
        player.player.volume(volume);
    }
}
