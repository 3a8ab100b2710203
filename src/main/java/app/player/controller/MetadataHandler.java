/*
 * Builds Metadata from the current audio and video track selections of an ExoPlayerEngine and
 * pushes it to JavaScript as a metadata event tagged with the provider id. refreshMetadata reads
 * the formats and selected index for track groups 0 and 1; for each group with more than one
 * format and a selection, it copies fields of the selected format into a builder seeded from the
 * last Metadata and calls updateMetadata. Because updateMetadata replaces the stored Metadata, a
 * group-1 update builds on what the group-0 update just stored. The cue, error and playing-change
 * callbacks do nothing.
 */
package app.player.controller;

import androidx.media3.common.h1_2;
import androidx.media3.common.Format;

import analytics.PlaybackAnalytics;
import app.cloudmessaging.WebBridgeRef;
import app.playback.PlaybackListener;
import app.player.hls.CueDispatcher;
import app.player.hls.PlayerListenerRegistry;
import app.player5.JsEventEmitter;
import app.player5.JsEventTrigger;
import app.serialization.MetadataJson;
import callbacks.MetadataSink;
import callbacks.PlayerLifecycleListener;
import jw.media3.ExoPlayerEngine;
import jw.media3.MediaPlayer2;
import metadata.MetadataSource;

import com.jwplayer.pub.api.media.meta.Metadata;

import java.util.ArrayList;

public final class MetadataHandler implements MetadataSink, PlayerLifecycleListener {
    public final WebBridgeRef adapter;
    public final String providerId;
    public final MediaPlayer2 tracks;
    public final MetadataSource metadataSource;
    public final CueDispatcher eventLogger;
    public final PlaybackAnalytics analytics;
    public final PlayerListenerRegistry errorCallback;
    /**
     * Most recent Metadata, null until the first update; later builders start from it, so fields
     * set earlier carry over.
     */
    public Metadata metadata;

    public MetadataHandler(final MediaPlayer2 tracks, final WebBridgeRef adapter, final MetadataSource metadataSource, final PlayerListenerRegistry errorCallback, final String providerId, final PlaybackListener analytics, final CueDispatcher eventLogger) {
        this.tracks = tracks;
        this.adapter = adapter;
        this.metadataSource = metadataSource;
        this.errorCallback = errorCallback;
        this.providerId = providerId;
        this.analytics = analytics;
        this.eventLogger = eventLogger;
    }

    @Override
    public final void onCues(final h1_2 cueGroup) {}

    @Override
    public final void onError(final Exception e) {}

    @Override
    public final void onPlayingChanged(final int reason, final boolean playing) {}

    @Override
    public final void refreshMetadata() {
        // The cast requires tracks to be an ExoPlayerEngine; any other MediaPlayer2 throws
        // ClassCastException.
        final ExoPlayerEngine mediaPlayer = (ExoPlayerEngine) tracks;
        final ArrayList<Format> audioTrackFormats = mediaPlayer.getTrackFormats(0);
        final int currentIndex = mediaPlayer.getSelectedTrackIndex(0);
        // Example: with a single audio format the size test fails and the audio fields keep their
        // previous values; a negative selected index also skips the update.
        if (audioTrackFormats.size() > 1 && currentIndex >= 0) {
            final Format format = audioTrackFormats.get(currentIndex);
            final Metadata.Builder builder = metadata == null ? new Metadata.Builder() : new Metadata.Builder(metadata);
            builder.a = format.h;
            builder.b = format.s;
            builder.c = format.r;
            builder.d = format.q;
            builder.e = format.a;
            builder.f = format.l;
            updateMetadata(builder);
        }
        final ArrayList<Format> videoTrackFormats = mediaPlayer.getTrackFormats(1);
        final int currentIndex2 = mediaPlayer.getSelectedTrackIndex(1);
        // Group 1 updates only when it holds more than one format and a selection exists.
        if (videoTrackFormats.size() > 1 && currentIndex2 >= 0) {
            final Format format = videoTrackFormats.get(currentIndex2);
            // Seeded from metadata, which may already hold the audio fields stored a few lines
            // above.
            final Metadata.Builder builder = metadata == null ? new Metadata.Builder() : new Metadata.Builder(metadata);
            builder.h = format.y;
            builder.i = format.z;
            builder.j = format.h;
            builder.l = format.c;
            builder.m = format.l;
            updateMetadata(builder);
        }
    }

    public final void updateMetadata(final Metadata.Builder builder) {
        // A new Metadata is built from the builder on every call and kept as the seed for the next
        // one.
        metadata = new Metadata(builder);
        final String metadataJson = MetadataJson.toJson(metadata).toString();
        // The adapter value is cast to JsEventEmitter and then to JsEventTrigger; the event name
        // and provider id are wrapped in single quotes, so a provider id of p1 is sent as 'p1',
        // while the JSON is passed unquoted.
        final JsEventEmitter emitter = (JsEventEmitter) adapter.value;
        ((JsEventTrigger) emitter).trigger3(String.format("'%s'", "metadata"), String.format("'%s'", providerId), metadataJson);
    }
}
