/*
 * Declares the commands a media player accepts: play, pause, resume, mute, volume and seek,
 * playlist moves, explicit millisecond position and duration, viewport size with scale, and reset,
 * release or destroy.
 */
package app.model;

public interface PlayerControls {
    void destroy();

    void mute2();

    void nextItem();

    void pause2();

    void play2();

    void prepare();

    void previousItem();

    void release();

    void reset2();

    void seekTo(long l);

    void setVolume(int volumeLevel);

    void skip();

    void stopAll();

    void unmute2();

    void clear();

    void setPositionMs(long milliseconds);

    void setDurationMs(long milliseconds);

    void setViewport(int width, int height, float scale);

    void resume();

    void start();
}
