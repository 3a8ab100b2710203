/*
 * Implements the IMA VideoAdPlayer on a media player obtained from the player hook, and reports
 * playback to the registered IMA callbacks. loadAd resolves and loads the URL; playAd marks the ad
 * active, starts playback when visible and makes this the active session; stopAd and release tear
 * the player down through resetState. Player state changes arrive in onPlayerStateChanged and
 * drive play, resume, pause and ended callbacks and a PositionWorker. Host pause releases the
 * player after saving positionMs, and host resume reloads from that position. Play, pause, resume,
 * ended, error and volume callbacks fire only while adActive is set.
 */
package ads.ima;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.media3.common.h1_2;

import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import java.util.ArrayList;
import java.util.Iterator;

import adplayer.AdPlayerCallbackTarget;
import adplayer.UrlResolver;

import applifecycle.DestroyObserver;
import applifecycle.LifecycleEvent;
import applifecycle.LifecycleObserver2;

import app.player.controller.SetupListener;

import listener.PlayerLifecycleListener;

import jw.media3.CookieSessionController;
import jw.media3.ExoPlayerEngine;
import jw.media3.MediaPlayer2;
import jw.media3.PlayerEventForwarder;
import jw.media3.PlayerHook;

import app.player5.EventMarker;
import app.player5.PlaybackModel;
import app.player5.PlaybackState;
import app.player5.PlayerHost;

import progress.PositionWorker;

public final class VideoAdPlayerImpl implements VideoAdPlayer, AdPlayerCallbackTarget, LifecycleObserver2, DestroyObserver, PlayerLifecycleListener {
    public final EventMarker config;
    public final LifecycleEventDispatcher lifecycle;
    public final PlayerHook playerFactory;
    public final PlaybackModel playerConfig;
    public MediaPlayer2 mediaPlayer;
    /**
     * IMA callbacks added and removed by the SDK; each notification goes to all of them in order.
     */
    public final ArrayList<VideoAdPlayer.VideoAdPlayerCallback> callbacks = new ArrayList<>(1);
    /**
     * An empty string means no ad URL; resetState restores it.
     */
    public String currentUrl = "";
    /**
     * -1 means unknown; host pause saves the position here and startPlayback passes it to load as
     * the start point.
     */
    public long positionMs = -1;
    public long durationMs = -1;
    public boolean adActive;
    /**
     * Set when a newly loaded URL differs from the previous one, so the next ready-and-playing
     * state reports onPlay instead of onResume.
     */
    public boolean pendingPlay = false;
    public final SetupListener activePlayerHolder;
    public final UrlResolver urlResolver;
    /**
     * Created when playback becomes ready and playing; cancelled and cleared on buffering, pause,
     * end, host pause and reset.
     */
    public PositionWorker positionWorker;
    public AdMediaInfo mediaInfo;
    public ImaAdSession adsListener;

    @Override // com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
    public final VideoProgressUpdate getAdProgress() {
        VideoProgressUpdate update;
        // Duration -1 means the player does not know it yet. onAdProgress is sent on every poll,
        // ready or not, e.g. position 5000 and duration 30000 give VideoProgressUpdate(5000,
        // 30000).
        if (!this.adActive || this.mediaPlayer == null || ((ExoPlayerEngine) this.mediaPlayer).getDuration() == -1) {
            update = VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        } else {
            this.positionMs = ((ExoPlayerEngine) this.mediaPlayer).getPosition();
            this.durationMs = ((ExoPlayerEngine) this.mediaPlayer).getDuration();
            update = new VideoProgressUpdate(this.positionMs, this.durationMs);
        }
        for (VideoAdPlayer.VideoAdPlayerCallback callback : this.callbacks) {
            callback.onAdProgress(this.mediaInfo, update);
        }
        return update;
    }

    @Override // com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
    public final int getVolume() {
        // Scales the 0 to 1 player volume to 0 to 100, e.g. 0.5 gives 50; with no player it
        // reports 0.
        float volume = this.mediaPlayer != null ? ((ExoPlayerEngine) this.mediaPlayer).exoPlayer.getVolume() : 0.0f;
        return (int) (volume * 100.0f);
    }

    @Override // com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
    public final void loadAd(AdMediaInfo mediaInfo, AdPodInfo adPodInfo) {
        String url = mediaInfo.getUrl();
        String resolvedUrl = this.urlResolver.resolve(url);
        this.mediaInfo = mediaInfo;
        this.adActive = false;
        // Compared before startPlayback overwrites currentUrl; loading the same URL twice leaves
        // pendingPlay false, so the next play is reported as a resume.
        this.pendingPlay = !resolvedUrl.equals(this.currentUrl);
        startPlayback(resolvedUrl);
        // startPlayback sets adActive true, so it is cleared again to keep callbacks silent until
        // playAd.
        this.adActive = false;
    }

    @Override // com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
    public final void pauseAd(AdMediaInfo adMediaInfo) {
        if (adMediaInfo != null) {
            this.mediaInfo = adMediaInfo;
        }
        if (this.mediaPlayer != null) {
            String str = this.currentUrl;
            // Pauses only when this ad's URL is the media the factory currently has loaded.
            if (str != null && !str.isEmpty() && TextUtils.equals(this.currentUrl, ((CookieSessionController) this.playerFactory).currentUri)) {
                ((ExoPlayerEngine) this.mediaPlayer).setPlayWhenReady(false);
            }
        }
    }

    @Override // com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
    public final void playAd(AdMediaInfo adMediaInfo) {
        // Marks the ad active before restartIfVisible, which starts playback only when the host is
        // visible.
        this.adActive = true;
        this.mediaInfo = adMediaInfo;
        restartIfVisible();
        SetupListener sessionHolder = this.activePlayerHolder;
        AdPlayerCallbackTarget target = sessionHolder.session;
        // Only one target is active at a time: a different previous target is destroyed before
        // this one takes its place, and calling playAd twice never destroys itself.
        if (target != null && target != this) {
            target.destroy();
        }
        sessionHolder.session = this;
    }

    @Override // com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
    public final void release() {
        this.mediaInfo = null;
        // Clearing pendingPlay keeps a stale load from later being reported as onPlay.
        this.pendingPlay = false;
        resetState();
    }

    @Override // com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
    public final void removeCallback(VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback) {
        this.callbacks.remove(videoAdPlayerCallback);
    }

    @Override // com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
    public final void stopAd(AdMediaInfo adMediaInfo) {
        this.mediaInfo = adMediaInfo;
        resetState();
    }

    public final void startPlayback(String url) {
        // A null URL is stored as "", matching the reset value.
        this.currentUrl = url;
        if (url == null) {
            this.currentUrl = "";
        }
        this.adActive = true;
        CookieSessionController factory = (CookieSessionController) this.playerFactory;
        // The factory keeps a single player, so any existing one is released before loading.
        if (factory.playerHolder != null) {
            factory.releasePlayer(true);
        }
        // Starts at positionMs, which is -1 after a reset and the saved position after a host
        // pause.
        this.mediaPlayer = factory.load(this.currentUrl, false, this.positionMs, false, -1, null, 1.0f, null, false);
        if (this.mediaPlayer != null) {
            // Reapplies the stored mute setting to each new player, then registers for its state
            // and error events.
            setMuted(((PlaybackState) this.playerConfig).muted);
            ExoPlayerEngine exoEngine = (ExoPlayerEngine) this.mediaPlayer;
            ((PlayerEventForwarder) exoEngine.eventForwarder).listeners.add(this);
        }
    }

    @Override
    public final void onBufferingComplete() {
    }

    @Override
    public final void onMetadata(h1_2 metadata) {
    }

    @Override
    public final void onPauseEvent() {
        // Host pause while an ad is active: stops progress reporting, saves the position for the
        // reload in restartIfVisible, and gives up the player.
        if (this.adActive) {
            if (this.positionWorker != null) {
                this.positionWorker.cancel();
                this.positionWorker = null;
            }
            if (this.mediaPlayer != null) {
                this.positionMs = ((ExoPlayerEngine) this.mediaPlayer).getPosition();
            }
            CookieSessionController factory = (CookieSessionController) this.playerFactory;
            factory.releasePlayer(false);
            this.mediaPlayer = null;
        }
    }

    // Playback states: 2 = buffering, 3 = ready, 4 = ended.
    @Override
    public final void onPlayerStateChanged(int playbackState, boolean playWhenReady) {
        // Buffering cancels the position worker; ready and playing reports play or resume and
        // starts the worker; ready and paused reports pause and cancels it; ended cancels it and
        // reports ended; other states are ignored.
        if (playbackState != 2) {
            if (playbackState == 3) {
                if (playWhenReady) {
                    // The first ready-and-playing state after a new URL is reported once as
                    // onPlay; later ones count as resumes.
                    if (this.pendingPlay) {
                        this.pendingPlay = false;
                        if (this.adActive) {
                            for (VideoAdPlayer.VideoAdPlayerCallback callback : this.callbacks) {
                                callback.onPlay(this.mediaInfo);
                            }
                            ((PlayerHost) this.config).getClass();
                        }
                    } else if (this.adActive) {
                        for (VideoAdPlayer.VideoAdPlayerCallback callback2 : this.callbacks) {
                            callback2.onResume(this.mediaInfo);
                        }
                    }
                    // Reused if it already exists, since only the cancel paths clear it.
                    if (this.positionWorker == null) {
                        Log.e("IMADBG", "creating position worker with mMediaPlayer = " + this.mediaPlayer);
                        this.positionWorker = new PositionWorker(this.mediaPlayer, this.adsListener);
                    }
                    this.positionWorker.start();
                    return;
                } else {
                    if (this.adActive) {
                        for (VideoAdPlayer.VideoAdPlayerCallback callback3 : this.callbacks) {
                            callback3.onPause(this.mediaInfo);
                        }
                    }
                    if (this.positionWorker != null) {
                        this.positionWorker.cancel();
                        this.positionWorker = null;
                    }
                    return;
                }
            } else if (playbackState != 4) {
                return;
            } else {
                if (this.positionWorker != null) {
                    this.positionWorker.cancel();
                    this.positionWorker = null;
                }
                if (this.adActive) {
                    for (VideoAdPlayer.VideoAdPlayerCallback callback4 : this.callbacks) {
                        callback4.onEnded(this.mediaInfo);
                    }
                    return;
                }
                return;
            }
        }
        if (this.positionWorker != null) {
            this.positionWorker.cancel();
            this.positionWorker = null;
        }
    }

    @Override
    public final void reportError(Exception exc) {
        exc.printStackTrace();
        // The stack trace is always printed, but callbacks hear of the error only while an ad is
        // active.
        if (this.adActive) {
            Iterator<VideoAdPlayer.VideoAdPlayerCallback> it2 = this.callbacks.iterator();
            while (it2.hasNext()) {
                VideoAdPlayer.VideoAdPlayerCallback callback = it2.next();
                callback.onError(this.mediaInfo);
            }
        }
    }

    public VideoAdPlayerImpl(LifecycleEventDispatcher lifecycleEventDispatcher, PlayerHook playerHook, EventMarker eventMarker, PlaybackModel uiSetting, SetupListener setupListener, UrlResolver urlResolver) {
        this.lifecycle = lifecycleEventDispatcher;
        this.config = eventMarker;
        this.playerConfig = uiSetting;
        this.playerFactory = playerHook;
        this.activePlayerHolder = setupListener;
        this.urlResolver = urlResolver;
        // Registers for host pause and resume, which arrive as onPauseEvent and onResumeEvent.
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
    }

    public final void resetState() {
        if (this.positionWorker != null) {
            this.positionWorker.cancel();
            this.positionWorker = null;
        }
        if (this.mediaPlayer != null) {
            CookieSessionController factory = (CookieSessionController) this.playerFactory;
            // Releases only if the factory still holds this exact player, so a player it has since
            // replaced is left alone.
            if (factory.playerHolder == this.mediaPlayer) {
                factory.releasePlayer(true);
                this.mediaPlayer = null;
            }
        }
        // Resetting position to -1 makes the next startPlayback begin from the load default
        // instead of an old position.
        this.positionMs = -1L;
        this.durationMs = -1L;
        this.adActive = false;
        this.currentUrl = "";
    }

    public final void restartIfVisible() {
        boolean visible = false;
        // Counts as visible when the host lifecycle is RESUMED or controls are enabled; with no
        // lifecycle, nothing happens.
        if (this.lifecycle.getLifecycle() != null && (this.lifecycle.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED || ((PlaybackState) this.playerConfig).controlsEnabled)) {
            visible = true;
        }
        if (visible) {
            this.adActive = true;
            // Rebuilds a player released by host pause, at the same URL and saved position, before
            // resuming play.
            if (this.mediaPlayer == null) {
                startPlayback(this.currentUrl);
            }
            if (this.mediaPlayer != null) {
                ((ExoPlayerEngine) this.mediaPlayer).setPlayWhenReady(true);
            }
        }
    }

    public final void setMuted(boolean mute) {
        if (this.mediaPlayer == null) {
            return;
        }
        ((ExoPlayerEngine) this.mediaPlayer).exoPlayer.setVolume(mute ? 0.0f : 1.0f);
        // Gives 0 when muted and 100 otherwise, matching the scale of getVolume.
        int volume = (mute ? 0 : 1) * 100;
        if (this.adActive) {
            for (VideoAdPlayer.VideoAdPlayerCallback callback : this.callbacks) {
                callback.onVolumeChanged(this.mediaInfo, volume);
            }
        }
    }

    @Override
    public final void destroy() {
        // Called when another target's playAd replaces this one as the active session, and tears
        // down like release.
        release();
    }

    @Override // com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
    public final void addCallback(VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback) {
        this.callbacks.add(videoAdPlayerCallback);
    }

    @Override
    public final void onResumeEvent() {
        // Ignored unless an ad was active when the host paused, so an idle ad player does not
        // start on resume.
        if (!this.adActive) {
            return;
        }
        restartIfVisible();
    }
}
