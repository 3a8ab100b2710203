/*
 * Runnable that, when the handler runs it, sets the stored audio track index on the player wrapped
 * by a JavascriptPlayer.
 */
package app.player.controller;

public final class AudioTrackTask implements Runnable {
    public final JavascriptPlayer player;
    public final int track;

    public AudioTrackTask(JavascriptPlayer player, int track) {
        this.player = player;
        this.track = track;
    }

    @Override
    public final void run() {
        player.player.setCurrentAudioTrack(track);
    }
}
