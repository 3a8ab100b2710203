/*
 * Drives the next-up and related-items overlay. It listens to playlist, viewability, fullscreen
 * and play events and to related-playlist callbacks from the RelatedPlaylistController, and
 * exposes the overlay state as LiveData. When a playlist completes with related items, the related
 * config's onComplete value decides whether the overlay opens, whether a once-per-second countdown
 * runs on the main-thread handler, and whether playback jumps straight to the first related item.
 * Showing the overlay pauses playback, and hiding it resumes playback that was playing; tracking
 * calls go to the controller throughout.
 */
package app.player.settings2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ch.blick.news.fr.R;

import com.google.android.gms.internal.measurement.f1_2;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.configuration.RelatedConfig;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import api.PlayerApi;
import api.PlayerApiImpl;

import base.ItemHolder;

import callbacks2.AdBreakEndListener;
import callbacks2.AdStateListener;
import callbacks2.BeforePlayListener;
import callbacks2.CastStateListener;
import callbacks2.PlaylistItemListener;
import callbacks2.ViewLifecycleListener;

import common.Payload;

import app.playback.PlayerState;

import player.events.ControlsDispatcher;
import player.events.FullscreenDispatcher;
import player.events.PlaybackDispatcher;
import player.events.PlaylistDispatcher;
import dispatchers.ViewabilityDispatcher;

import app.player.event.FullscreenEvent;
import events.PlayEvent;
import events.PlaylistEvent;
import app.event2.PlaylistItemEvent;
import events.ViewableEvent;

import eventtypes.FullscreenEventType;
import eventtypes.PlaybackEventType;
import eventtypes.PlaylistEventType;
import eventtypes.ViewabilityEventType;

import json.PlaylistItemJsonWriter;

import menu.HideableControl;

import model.LayoutModel;
import model.PlayerStateModel;
import model.PlayerStateSource;

import playlist.PlaylistNavigator;

import related.RelatedAnalytics;
import player.related.RelatedPlaylistController;

import cast2.ContextHolder;

public final class NextUpPresenter extends ControlsPresenter implements AdStateListener, BeforePlayListener, CastStateListener, ViewLifecycleListener, PlaylistItemListener, AdBreakEndListener, RelatedPlaylistController.PlaylistListener {
    public String nextUpText;
    public String countdownFormat;
    /**
     * Player state recorded the last time the overlay was shown; setVisible uses it to decide
     * whether to resume on hide.
     */
    public PlayerState state;
    /**
     * Seconds left in the next-up countdown, decremented by countdownRunnable.
     */
    public int countdown = 0;
    public boolean viewable = false;
    /**
     * Null until onPlaylistComplete sets it; setVisible treats the null case differently from
     * FALSE.
     */
    public Boolean autoPlay = null;

    // Ticks the next-up countdown once per second, then advances to the first related item
    public final Runnable countdownRunnable = new Runnable() {
        @Override
        public final void run() {
            // The first run happens synchronously in onPlaylistComplete: with countdown 3 the
            // label shows 3 at once, then 2 and 1 at one-second steps, and the advance happens on
            // the fourth run, three seconds in.
            if (countdown > 0) {
                String newText = countdown > 0 ? String.format(countdownFormat, countdown) : countdownFormat;
                labelText.o(newText);
                countdown--;
                handler.postDelayed(this, 1000L);
                return;
            }
            // The reported timer value picks the analytics ui name in reportAutoAdvance; after
            // onPlaylistComplete has set visible2 TRUE, startPlayback(0) plays the first related
            // item.
            Integer time = tracker.relatedConfig.getAutoplayTimer();
            reportAutoAdvance(time != null ? time.intValue() : 0);
            startPlayback(0);
            cancelCountdown();
        }
    };

    public ArrayList shownItems = new ArrayList<>();
    public final androidx.lifecycle.MutableLiveData<List<PlaylistItem>> playlist = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<List<PlaylistItem>> relatedItems = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Integer> currentIndex = new androidx.lifecycle.MutableLiveData<>();
    public int duration = 0;

    /**
     * Set TRUE when related items are offered, on playlist completion or on related opened;
     * startPlayback uses it to choose between a related item and a main playlist item.
     */
    public final androidx.lifecycle.MutableLiveData<Boolean> visible2 = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Receives the fullscreen flag from fullscreen events.
     */
    public final androidx.lifecycle.MutableLiveData<Boolean> pending = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Boolean> countdownActive = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<String> labelText = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<String> itemId = new androidx.lifecycle.MutableLiveData<>();
    /**
     * FALSE after initialize; onPlaylistComplete sets it to whether onComplete is autoplay or
     * none, and onRelatedOpened sets it TRUE.
     */
    public final androidx.lifecycle.MutableLiveData<Boolean> countdownEnabled = new androidx.lifecycle.MutableLiveData<>(Boolean.FALSE);

    public ContextHolder contextHolder;
    public PlaylistDispatcher playlistDispatcher;
    public ViewabilityDispatcher viewabilityDispatcher;
    public PlaybackDispatcher playbackDispatcher;
    public FullscreenDispatcher fullscreenDispatcher;
    public LayoutModel layoutModel;
    public PlaylistNavigator playlistNavigator;
    public PlayerStateSource stateSource;
    public final List<HideableControl> hideableControls;
    public RelatedPlaylistController tracker;
    public final Handler handler;
    public final PlayerApi playerApi;

    public NextUpPresenter(ContextHolder contextHolder, ControlsDispatcher controlsDispatcher, PlaylistDispatcher playlistDispatcher,
            ViewabilityDispatcher viewabilityDispatcher, PlaybackDispatcher playbackDispatcher, FullscreenDispatcher fullscreenDispatcher,
            LayoutModel layoutModel, PlaylistNavigator playlistNavigator, PlayerStateModel stateModel, ArrayList hideableControls,
            RelatedPlaylistController tracker, PlayerApi playerApi) {
        super(controlsDispatcher);
        this.contextHolder = contextHolder;
        this.playlistDispatcher = playlistDispatcher;
        this.viewabilityDispatcher = viewabilityDispatcher;
        this.playbackDispatcher = playbackDispatcher;
        this.fullscreenDispatcher = fullscreenDispatcher;
        this.layoutModel = layoutModel;
        this.playlistNavigator = playlistNavigator;
        this.stateSource = stateModel;
        // Kept as passed; setVisible hands this list to f1_2.l together with the computed hide
        // flag.
        this.hideableControls = hideableControls;
        this.tracker = tracker;
        handler = new Handler(Looper.getMainLooper());
        this.playerApi = playerApi;
    }

    @Override
    public final void onFullscreen(FullscreenEvent event) {
        pending.o(event.fullscreen);
    }

    @Override
    public final void initialize(PlayerConfig config) {
        super.initialize(config);
        // Labels are read from resources on each initialize, so countdownFormat is set before any
        // countdown can run.
        this.nextUpText = ((Context) contextHolder.context).getString(R.string.jwplayer_next_up);
        countdownFormat = ((Context) contextHolder.context).getString(R.string.jwplayer_next_up_countdown);
        state = PlayerState.IDLE;
        Boolean hidden = Boolean.FALSE;
        visible2.o(hidden);
        countdownActive.o(hidden);
        tracker.listeners.add(this);
        playlistDispatcher.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        playlistDispatcher.addListener(PlaylistEventType.PLAYLIST_COMPLETE, this);
        playlistDispatcher.addListener(PlaylistEventType.PLAYLIST, this);
        viewabilityDispatcher.addListener(ViewabilityEventType.VIEWABLE, this);
        fullscreenDispatcher.addListener(FullscreenEventType.FULLSCREEN, this);
        playbackDispatcher.addListener(PlaybackEventType.PLAY, this);
        List<PlaylistItem> items = config.getPlaylist();
        int index;
        // A null or empty configured playlist gives index -1; otherwise the configured start index
        // is used, defaulting to 0.
        if (items != null && items.size() > 0) {
            playlist.o(items);
            Integer startIndex = config.getPlaylistIndex();
            index = startIndex != null ? startIndex.intValue() : 0;
        } else {
            playlist.o(null);
            index = -1;
        }
        currentIndex.o(index);
        shownItems = new ArrayList<>();
        itemId.o("");
        countdownEnabled.o(hidden);
    }

    @Override
    public final void unregister() {
        super.unregister();
        tracker.listeners.remove(this);
        playlistDispatcher.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
        playlistDispatcher.removeListener(PlaylistEventType.PLAYLIST, this);
        playlistDispatcher.removeListener(PlaylistEventType.PLAYLIST_COMPLETE, this);
        viewabilityDispatcher.removeListener(ViewabilityEventType.VIEWABLE, this);
        fullscreenDispatcher.removeListener(FullscreenEventType.FULLSCREEN, this);
        playbackDispatcher.removeListener(PlaybackEventType.PLAY, this);
        // The related list is emptied in place, so anything holding the same list object sees it
        // empty.
        if (relatedItems.getValue() != null) {
            relatedItems.getValue().clear();
        }
    }

    @Override
    public final void destroy() {
        // super.destroy calls this class's unregister, which still needs tracker and the
        // dispatchers, so the fields are nulled only afterwards.
        super.destroy();
        playlistDispatcher = null;
        viewabilityDispatcher = null;
        playbackDispatcher = null;
        fullscreenDispatcher = null;
        layoutModel = null;
        tracker = null;
        playlistNavigator = null;
        stateSource = null;
        contextHolder = null;
        handler.removeCallbacks(countdownRunnable);
    }

    @Override
    public final void setVisible(Boolean show) {
        // With no playlist, the overlay is forced hidden and the controls list receives false.
        Object items = playlist.getValue();
        List<HideableControl> controls = hideableControls;
        boolean hideOthers = false;
        if (items != null) {
            boolean value = show != null ? show.booleanValue() : false;
            super.setVisible(value);
            // Hide flag: with autoPlay null it follows value; with autoPlay FALSE it is true only
            // when showing; with autoPlay TRUE it stays false.
            Boolean auto = autoPlay;
            if (auto != null) {
                if (!auto && value) {
                    hideOthers = true;
                }
            } else {
                hideOthers = value;
            }
            f1_2.l(controls, hideOthers);
            // Pausing and the resume check run on every call, even when visible does not change,
            // since super.setVisible only skips publishing.
            if (value) {
                this.state = ((PlayerStateModel) stateSource).playerState;
                ((PlayerApiImpl) playerApi).pause();
                return;
            }
            // Resume playback if it was playing when the overlay opened
            PlayerState previous = this.state;
            // Example: the overlay opens while PLAYING, so state becomes PLAYING and playback
            // pauses; on hide, with the player paused, play is called.
            if (previous == PlayerState.PLAYING && ((PlayerStateModel) stateSource).playerState != PlayerState.PLAYING) {
                ((PlayerApiImpl) playerApi).play();
            }
            return;
        }
        super.setVisible(Boolean.FALSE);
        f1_2.l(controls, false);
    }

    public final void playRelatedItem(int index) {
        // Precondition: relatedItems holds an element at index. The play is tracked before the
        // overlay closes, and the remaining countdown seconds are passed along with the item.
        PlaylistItem item = relatedItems.getValue().get(index);
        tracker.trackPlay("overlay", 0, shownItems, item, viewable);
        closeRelated("play");
        int remaining = countdown;
        ((PlayerApiImpl) playerApi).playRelated(item, index, remaining);
    }

    public final void closeRelated(String reason) {
        // Hides and tracks only when visible is TRUE, so repeated closes report once.
        if (visible.getValue().booleanValue()) {
            setVisible(Boolean.FALSE);
            tracker.trackVisibility(reason, false);
        }
    }

    @Override
    public final void onPlaylist(PlaylistEvent event) {
        visible2.o(Boolean.FALSE);
        itemId.o("");
        playlist.o(event.playlist);
    }

    public final void openRelated(String reason, String trigger) {
        // Visibility tracking and the shown event are reported even when the overlay was already
        // visible.
        if (!visible.getValue().booleanValue()) {
            setVisible(Boolean.TRUE);
        }
        tracker.trackVisibility(reason, true);
        tracker.trackShown(trigger, "overlay", 0, shownItems, viewable, countdown);
    }

    public final void reportAutoAdvance(int delay) {
        // A delay of 0 is labelled nextup and any other value, negative included, overlay; for
        // example, a timer of 5 gives overlay.
        String ui = delay == 0 ? "nextup" : "overlay";
        RelatedPlaylistController controller = tracker;
        RelatedAnalytics analytics = controller.analytics;
        String mode = controller.mode;
        List<PlaylistItem> itemsShown = controller.itemsShown;
        PlaylistItem target = controller.targetItem;
        JSONObject feedData = controller.feedData;
        String feedInstanceId = controller.feedInstanceId;
        String feedShownId = controller.feedShownId;
        JSONObject object = new JSONObject();
        PlaylistItemJsonWriter writer = androidx.appcompat.widget.o_2.E();
        // A JSONException is printed, and the event is still sent with whatever fields were added
        // before it.
        try {
            object.put("mode", mode);
            object.put("feedData", feedData);
            object.put("feedShownId", feedShownId);
            object.put("itemsShown", writer.toJsonArray(itemsShown));
            object.put("ui", ui);
            if (target != null) {
                object.put("target", writer.toJson(target));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        analytics.eventSender.send("feedAutoAdvance", RelatedAnalytics.buildPayload(object, feedInstanceId));
    }

    public final void cancelCountdown() {
        countdownActive.o(Boolean.FALSE);
        handler.removeCallbacks(countdownRunnable);
        // The label goes back to the plain next-up text only when a related config exists.
        if (tracker.relatedConfig != null) {
            labelText.o(nextUpText);
        }
    }

    public final void selectItem(int index) {
        // Indexes at or past the list size are ignored: with three related items, index 3 does
        // nothing.
        if (relatedItems.getValue() != null && index < relatedItems.getValue().size()) {
            // When visible2 is FALSE, the controller's shown items are reported as a shown
            // playlist before the play.
            if (!visible2.getValue().booleanValue()) {
                RelatedPlaylistController controller = tracker;
                controller.trackPlaylistShown(controller.itemsShown);
            }
            playRelatedItem(index);
        }
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent event) {
        // A new item closes the overlay and stops any countdown, so a pending auto-advance does
        // not fire.
        currentIndex.o(event.index);
        setVisible(Boolean.FALSE);
        labelText.o(nextUpText);
        cancelCountdown();
    }

    public final void startPlayback(int index) {
        // With visible2 FALSE, the navigator plays index in the main playlist and the overlay
        // closes; with TRUE, that related item is played.
        if (!visible2.getValue().booleanValue()) {
            playlistNavigator.playItem(index);
            closeRelated("play");
            return;
        }
        playRelatedItem(index);
    }

    @Override
    public final void onRelatedPlaylist(Payload payload) {
        relatedItems.o((List) payload.value);
    }

    @Override
    public final void onViewable(ViewableEvent event) {
        viewable = event.viewable;
    }

    // Shows the related overlay at playlist end and starts the next-up countdown when configured
    @Override
    public final void onPlaylistComplete() {
        // Requires a related config and at least one related item; otherwise nothing happens.
        RelatedConfig config = tracker.relatedConfig;
        boolean hasItems = relatedItems.getValue() != null && relatedItems.getValue().size() > 0;
        if (config != null && hasItems) {
            visible2.o(Boolean.TRUE);
            this.currentIndex.o(0);
            String onComplete = config.getOnComplete();
            if (onComplete == null) {
                onComplete = "none";
            }
            // A null onComplete counts as none. autoplay sets both autoAdvance and autoPlay; none
            // sets autoAdvance only; show sets autoPlay only; any other value sets neither.
            boolean autoAdvance = onComplete.equals("autoplay") || onComplete.equals("none");
            countdownEnabled.o(autoAdvance);
            autoPlay = onComplete.equals("autoplay") || onComplete.equals("show");
            if (autoAdvance) {
                // Timer 5 with autoplay gives countdown 5 and countdownActive TRUE, and the first
                // tick runs now. With none, seconds is 0, so the first run advances at once with
                // no delay.
                if (config.getAutoplayTimer() != null && config.getAutoplayTimer().intValue() > 0) {
                    int seconds = autoPlay ? config.getAutoplayTimer() : 0;
                    duration = seconds;
                    countdown = seconds;
                    countdownActive.o(seconds > 0);
                    String text = countdown > 0 ? String.format(countdownFormat, countdown) : countdownFormat;
                    labelText.o(text);
                    handler.removeCallbacks(countdownRunnable);
                    countdownRunnable.run();
                } else {
                    // A missing or non-positive timer advances immediately, and autoPlay is
                    // cleared so the overlay is not opened afterwards.
                    autoPlay = Boolean.FALSE;
                    reportAutoAdvance(config.getAutoplayTimer() != null ? config.getAutoplayTimer().intValue() : 0);
                    startPlayback(0);
                }
            }
            // Reached for autoplay with a positive timer and for show; in the autoplay case the
            // overlay opens after the first countdown tick has been posted.
            if (autoPlay) {
                openRelated("complete", "complete");
            }
        }
    }

    @Override
    public final void onRelatedOpened(Payload payload) {
        Boolean open = Boolean.TRUE;
        // Opening related items offers them and enables the countdown flag; a null payload keeps
        // the current related list and index.
        visible2.o(open);
        countdownEnabled.o(open);
        List items = (List) payload.value;
        if (items != null) {
            relatedItems.o(items);
            currentIndex.o(0);
        }
        RelatedConfig config = tracker.relatedConfig;
        if (config != null) {
            // duration takes the timer value, or 0 when none is set, but no countdown starts here.
            duration = config.getAutoplayTimer() != null ? config.getAutoplayTimer().intValue() : 0;
        }
    }

    @Override
    public final void onPlay(PlayEvent event) {
        // Any play event closes an open overlay with reason interaction.
        closeRelated("interaction");
    }

    @Override
    public final void onNextUpItem(ItemHolder holder) {
        // itemId holds the item's title.
        itemId.o(((PlaylistItem) holder.item).getTitle());
    }
}
