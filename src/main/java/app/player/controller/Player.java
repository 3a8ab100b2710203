package app.player.controller;

import jw.media3.PlayerHook;

/**
 * Shared by concrete players and the JavaScript-facing wrapper. Getters ending in JS return
 * seconds as float. In BasePlayer, getWebTickData returns a JSON string with bufferPercent,
 * position, currentTime and duration. setSource arguments are matched by position, not by name,
 * because the parameter names differ between declarations.
 */
public interface Player {
    /**
     * Destroy the player.
     */
    void destroy();

    /**
     * May return null, and JavascriptPlayer always does.
     */
    PlayerHook getSourceInfo();

    /**
     * Get the audio tracks for the current player source.
     */
    String getAudioTracks();

    /**
     * Get the percentage of the stream buffered.
     */
    int getBufferPercentage();

    /**
     * Get the current audio track.
     */
    int getCurrentAudioTrack();

    /**
     * Get the current playback position, in seconds.
     */
    float getCurrentPositionJS();

    /**
     * Get the duration of the media, in seconds.
     */
    float getDurationJS();

    /**
     * Get the playback position, in seconds.
     */
    float getPositionJS();

    /**
     * Get the provider ID.
     */
    String getProviderId();

    /**
     * Get the quality levels available for the current playback item.
     */
    String getQualityLevels();

    /**
     * Get the tick interval.
     */
    int getTickInterval();

    /**
     * Get the data for the tick event.
     */
    String getWebTickData();

    /**
     * Initialize the player.
     */
    void init(final String pluginOptionUpdatesJson, final String playerConfigJson, final int castId);

    /**
     * Check whether the source media is an audio file.
     */
    boolean isAudioFile();

    /**
     * Load the player.
     */
    void load();

    /**
     * Set mute state.
     */
    void mute(final boolean muted);

    /**
     * Pause the currently active media item.
     */
    void pause();

    /**
     * Play the currently active media item.
     */
    void play();

    /**
     * Seek playback to the desired time.
     */
    void seek(final float seekTime);

    /**
     * Set the desired audio track.
     */
    void setCurrentAudioTrack(final int currentAudioTrack);

    /**
     * Set a new quality level for the current playback item.
     */
    void setCurrentQuality(final int qualityIndex);

    /**
     * Set the playback speed.
     */
    void setPlaybackRate(final float speed);

    /**
     * Set the provider ID.
     */
    void setProviderId(final String providerId);

    /**
     * Load a new media item.
     */
    void setSource(final String file, final String sourceType, final String drmConfig, final float startTime, final boolean disableSeek, final float disableDrmProxy);

    /**
     * Set active subtitles track.
     */
    void setSubtitlesTrack(final int subtitleIndex);

    /**
     * Stop the currently active media item.
     */
    void stop();

    /**
     * Check whether a media item is supported.
     */
    boolean supports(final String file);

    /**
     * Set playback volume.
     */
    void volume(final float volume);
}
