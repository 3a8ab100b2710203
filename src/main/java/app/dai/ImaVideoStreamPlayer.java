/*
 * Plays IMA DAI streams through the app's player by implementing the IMA VideoStreamPlayer
 * interface. IMA hands the resolved stream URL to loadUrl, which records the stream format and
 * reports the result once through the pending RequestFinisher; IMA's pause, resume and seek
 * requests go to the playback controller. Content progress reaches IMA only after a PLAY event and
 * is reset by each new playlist item. Timed metadata from the media3 player is forwarded to the
 * registered IMA callbacks as user text. The constructor subscribes to the stream requester and
 * event dispatchers, while the player and view handles arrive later through onPlayerCreated and
 * onCoreCreated.
 */
package app.dai;

import android.net.Uri;
import android.view.View;

import androidx.media3.common.Metadata;
import androidx.media3.common.Player;
import androidx.media3.common.v_2;
import androidx.media3.common.Timeline;
import androidx.media3.extractor.metadata.emsg.EventMessage;
import androidx.media3.extractor.metadata.id3.TextInformationFrame;

import app.player.event.PlaybackEvent;
import app.player.event.PlaylistEvent;

import core.PlayerCore;

import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer;

import control.DefaultPlaybackController;
import control.PlaybackController;

import timeutil.TimeUtil;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import handles.CookieSessionController;
import handles.DefaultPlayerHandle;
import handles.PlayerHandle;
import handles.ViewHandle;

import eventdata.PlayEvent;
import eventdata.PlaylistItemEvent;

import listeners.PlayListener;
import listeners.PlaylistItemListener;

import eventbus.EventDispatcher;
import eventbus.EventSource;

import media.StreamTypes;

import overlay.OverlayController;

import stream.DefaultStreamRequester;
import stream.StreamRequester;

import viewevents.ViewListener;

public final class ImaVideoStreamPlayer
        implements Player.Listener,
        VideoStreamPlayer,
        StreamRequester.Listener,
        PlaylistItemListener,
        PlayListener,
        ViewListener {
    public final StreamSession.Callback sessionCallback;
    /**
     * Caller-supplied IMA callbacks, shared by addCallback, removeCallback and onMetadata. A
     * callback added twice receives each metadata text twice, and removeCallback drops only one
     * copy.
     */
    public final List<VideoStreamPlayerCallback> callbacks;
    /**
     * Reused scratch object that getPeriod fills on each HLS progress query.
     */
    public final Timeline.Period period;
    public final StreamRequester streamRequester;
    public final PlaybackController playbackController;
    public PlayerHandle player;
    /**
     * Starts at 3 and is replaced by loadUrl. Only the value 2, which sendFinished reports as hls,
     * makes getContentProgress subtract the period offset.
     */
    public int streamFormat;
    /**
     * Gate for getContentProgress: onPlay sets it and onPlaylistItem clears it, so progress reads
     * not-ready from the start of a new item until that item's first PLAY event.
     */
    public boolean contentPlaying;
    /**
     * One-shot: loadUrl uses it and then clears it, and returns without doing anything while it is
     * null.
     */
    public DaiBridge.RequestFinisher requestFinisher;
    public ViewHandle viewHandle;

    public ImaVideoStreamPlayer(ArrayList arrayList, v_2 callback, StreamRequester streamRequester,
                                EventSource playlistEvents, EventSource playbackEvents,
                                PlaybackController playbackController) {
        this.period = new Timeline.Period();
        this.streamFormat = 3;
        this.contentPlaying = false;
        this.sessionCallback = callback;
        this.callbacks = arrayList;
        this.streamRequester = streamRequester;
        this.playbackController = playbackController;
        ((DefaultStreamRequester) streamRequester).listeners.add(this);
        PlaylistEvent playlistEvent = PlaylistEvent.PLAYLIST_ITEM;
        ((EventDispatcher) playlistEvents).subscribe(playlistEvent, this);
        PlaybackEvent playbackEvent = PlaybackEvent.PLAY;
        ((EventDispatcher) playbackEvents).subscribe(playbackEvent, this);
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent playlistItemEvent) {
        this.contentPlaying = false;
    }

    @Override
    public final void onPlayerCreated(PlayerHandle playerHandle) {
        ((DefaultPlayerHandle) playerHandle).player.addListener(this);
        this.player = playerHandle;
    }

    @Override
    public final void onCoreCreated(PlayerCore playerCore) {
        // Requires the view handle to be a CookieSessionController; resume later reads its
        // overlay.
        this.viewHandle = playerCore.getViewHandle();
        ((CookieSessionController) this.viewHandle).listeners.add(this);
    }

    @Override
    public final void addCallback(VideoStreamPlayerCallback videoStreamPlayerCallback) {
        this.callbacks.add(videoStreamPlayerCallback);
    }

    @Override
    public final VideoProgressUpdate getContentProgress() {
        PlayerHandle playerHandle = this.player;
        // With no player yet, or before the first PLAY of the current item, IMA gets
        // VIDEO_TIME_NOT_READY instead of a position.
        if (playerHandle == null || !this.contentPlaying) {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }
        long position = ((DefaultPlayerHandle) playerHandle).getCurrentPosition();
        if (this.streamFormat == 2) {
            // HLS: subtract the current period's offset from the position
            position = ((DefaultPlayerHandle) this.player).getCurrentPosition();
            Timeline timeline = ((DefaultPlayerHandle) this.player).player.getCurrentTimeline();
            // An empty timeline has no period to look up, so the raw position is kept.
            if (!timeline.isEmpty()) {
                // The period's positionInWindowUs is converted by TimeUtil.toMillis and
                // subtracted. If that comes to 4000 and the player reports 10000, IMA receives
                // 6000.
                position -= TimeUtil.toMillis(timeline.getPeriod(((DefaultPlayerHandle) this.player).player.getCurrentPeriodIndex(), this.period).positionInWindowUs);
            }
        }
        // Duration is the player's full duration even when the position was offset.
        return new VideoProgressUpdate(position, ((DefaultPlayerHandle) this.player).getDuration());
    }

    @Override
    public final int getVolume() {
        // Reports full volume to IMA whatever the device or player volume is.
        return 100;
    }

    @Override
    public final void loadUrl(String str, List<HashMap<String, String>> list) {
        if (this.requestFinisher == null) {
            return;
        }
        // The header list is ignored, so the format comes only from the URI. A URI mapped to
        // format 2 sets streamFormat to 2, which enables the HLS offset, and sendFinished reports
        // it as hls with playable true.
        int format = StreamTypes.toFormat(StreamTypes.fromUri(Uri.parse(str)));
        this.streamFormat = format;
        this.requestFinisher.sendFinished(new StreamInfo(format, true, str));
        // Clearing the finisher makes any later loadUrl return at the top without reporting again.
        this.requestFinisher = null;
    }

    @Override
    public final void onAdBreakEnded() {
        StreamSession.Callback callback = this.sessionCallback;
        if (callback != null) {
            callback.getClass();
        }
    }

    @Override
    public final void onAdBreakStarted() {
        StreamSession.Callback callback = this.sessionCallback;
        if (callback != null) {
            callback.getClass();
        }
    }

    @Override
    public final void onAdPeriodEnded() {
        StreamSession.Callback callback = this.sessionCallback;
        if (callback != null) {
            callback.getClass();
        }
    }

    @Override
    public final void onAdPeriodStarted() {
        StreamSession.Callback callback = this.sessionCallback;
        if (callback != null) {
            callback.getClass();
        }
    }

    @Override
    @SuppressFBWarnings(value = "DM_DEFAULT_ENCODING", justification = "Code is copied directly from Google's example implementation")
    public final void onMetadata(Metadata metadata) {
        // Walks every metadata entry. ID3 TXXX frames are forwarded and other ID3 frame ids are
        // skipped. Event messages are forwarded after their bytes are decoded, and any other entry
        // type is ignored. With no callbacks registered, nothing is sent.
        int i = 0;
        while (true) {
            Metadata.Entry[] entryArr = metadata.a;
            if (i >= entryArr.length) {
                return;
            }
            Metadata.Entry entry = entryArr[i];
            if (entry instanceof TextInformationFrame) {
                String str = ((TextInformationFrame) entry).a;
                if ("TXXX".equals(str)) {
                    Iterator<VideoStreamPlayerCallback> it = this.callbacks.iterator();
                    while (it.hasNext()) {
                        it.next().onUserTextReceived(((TextInformationFrame) entry).c);
                    }
                }
            } else if (entry instanceof EventMessage) {
                // new String(byte[]) decodes with the platform default charset.
                String str2 = new String(((EventMessage) entry).e);
                Iterator<VideoStreamPlayerCallback> it2 = this.callbacks.iterator();
                while (it2.hasNext()) {
                    it2.next().onUserTextReceived(str2);
                }
            }
            i++;
        }
    }

    @Override
    public final void pause() {
        ((DefaultPlaybackController) this.playbackController).pause();
    }

    @Override
    public final void removeCallback(VideoStreamPlayerCallback videoStreamPlayerCallback) {
        this.callbacks.remove(videoStreamPlayerCallback);
    }

    @Override
    public final void resume() {
        ((DefaultPlaybackController) this.playbackController).play();
        ViewHandle handle = this.viewHandle;
        if (handle != null) {
            // Requires the view handle to be a CookieSessionController whose overlay is an
            // OverlayController. Marking it shown and making its view visible brings the overlay
            // back when IMA resumes playback.
            OverlayController overlayController = (OverlayController) ((CookieSessionController) handle).overlay;
            overlayController.shown = true;
            View view = overlayController.view;
            if (view != null) {
                // 0 is View.VISIBLE.
                view.setVisibility(0);
            }
        }
    }

    @Override
    public final void seek(long position) {
        ((DefaultPlaybackController) this.playbackController).seek(position);
        StreamSession.Callback callback = this.sessionCallback;
        if (callback != null) {
            callback.getClass();
        }
    }

    @Override
    public final void onPlay(PlayEvent playEvent) {
        // Enables getContentProgress until the next playlist item arrives.
        this.contentPlaying = true;
    }
}
