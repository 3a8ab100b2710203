/*
 * Runnable that replays a setSource call on the handler's thread, passing its six stored values to
 * the wrapped player in the order they were given.
 */
package app.player.controller;

public final class SetSourceTask implements Runnable {
    public final JavascriptPlayer player;
    public final String url;
    public final String title;
    public final String poster;
    public final float duration;
    public final boolean autoStart;
    public final float startTime;

    /**
     * Values are passed on by position, so the second constructor argument reaches setSource's
     * second parameter whatever the field is called.
     */
    public SetSourceTask(JavascriptPlayer player, String url, String title, String poster, float duration, boolean autoStart, float startTime) {
        this.player = player;
        this.url = url;
        this.title = title;
        this.poster = poster;
        this.duration = duration;
        this.autoStart = autoStart;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        player.player.setSource(url, title, poster, duration, autoStart, startTime);
    }
}
