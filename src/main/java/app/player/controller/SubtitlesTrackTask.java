/*
 * Runnable that sets the stored subtitles track index on the player wrapped by a JavascriptPlayer
 * when the handler runs it.
 */
package app.player.controller;

public final class SubtitlesTrackTask implements Runnable {
    public final JavascriptPlayer player;
    public final int track;

    public SubtitlesTrackTask(JavascriptPlayer player, int track) {
        this.player = player;
        this.track = track;
    }

    @Override
    public final void run() {
        player.player.setSubtitlesTrack(track);
    }
}
