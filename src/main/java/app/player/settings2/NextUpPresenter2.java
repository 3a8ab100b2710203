/*
 * Decides when to show the next-up card for the item after the one now playing, driven by time
 * updates, ad breaks, controls visibility and ads changes, and publishes that item's image, title
 * and the seconds left through MutableLiveData. The next item comes from the loaded playlist or,
 * after onPlaylistUpdated, from the queue, and currentIndex points into whichever list is in use.
 * checkNextUp holds the timing rule and is re-run from time, controls-visibility and ad-break-end
 * events. attach subscribes, detach unsubscribes (including the TIME listener added for each
 * item), and release nulls the collaborators, so release comes after detach.
 */
package app.player.settings2;

import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import app.event2.AdBreakEvent;
import app.event2.ClickEvent;
import app.event2.ControlsEvent;
import app.event2.NamedEvent;
import app.event2.PlaylistLoadedEvent;
import app.event2.PlaylistItemEvent;
import app.event2.PositionEvent;
import app.event2.RateEvent;
import app.player.event.AdEvent;
import app.player.event.PlaybackEvent;
import app.player.event.PlaylistEvent;
import app.player.event.SeekEvent;
import app.player.event.ViewableEvent;
import callbacks2.AdBreakEndListener;
import callbacks2.AdBreakListener;
import callbacks2.AdBreakStartListener;
import callbacks2.PlaylistCompleteListener;
import callbacks2.PlaylistItemChangeListener;
import callbacks2.PlaylistItemListener;
import callbacks2.TimeUpdateListener;
import callbacks2.ViewLifecycleListener;
import player.controls.VisibilityCallback;
import player.events.AdEventDispatcher;
import player.events.ControlsDispatcher;
import player.events.PlaybackDispatcher;
import player.events.PlaylistDispatcher;
import player.events.TimeBus;
import player.events.AdsLoaderSource;
import player.related.RelatedPlaylistController;
import threading.ThreadPool;

import java.util.ArrayList;
import java.util.List;

public final class NextUpPresenter2 extends ControlsPresenter implements AdBreakStartListener, AdBreakListener, PlaylistCompleteListener, ViewLifecycleListener, PlaylistItemListener, PlaylistItemChangeListener, TimeUpdateListener, AdBreakEndListener, VisibilityCallback, RelatedPlaylistController.FeedListener {
    public final androidx.lifecycle.MutableLiveData<String> titleLive;
    public final androidx.lifecycle.MutableLiveData<String> subtitleLive;
    public final androidx.lifecycle.MutableLiveData<Integer> indexLive;
    public TimeBus timeBus;
    public ThreadPool scheduler;
    public PlaylistDispatcher eventBus;
    public PlaybackDispatcher errorBus;
    public AdsLoaderSource viewableBus;
    public AdEventDispatcher adBreakBus;
    public RelatedPlaylistController nextUpController;
    public boolean autoplayPaused;
    public int remainingSeconds;
    public boolean hiddenByViewability;
    public control.PlaybackController playerEvents;
    /**
     * Offset in seconds: a negative value counts back from the end of the item, and a positive
     * value counts from its start; attach defaults it to -10.
     */
    public int nextUpOffsetPercent;
    /**
     * When nonzero, checkNextUp replaces nextUpOffsetPercent with this percentage of the duration.
     */
    public int nextUpOffsetSeconds;
    public List<PlaylistItem> playlistItems;
    public List<PlaylistItem> queue = new ArrayList<>();
    /**
     * Set when an ad break starts and cleared when it ends; while it is set, checkNextUp turns the
     * card off.
     */
    public boolean atEndOfPlaylist;
    public PlaylistItem currentItem;
    public int currentIndex;
    /**
     * -1 marks the duration and position as unknown until the first time event.
     */
    public double durationSeconds = -1;
    public double positionSeconds = -1;
    public boolean playlistVisible = false;
    public boolean usingQueue = false;

    public NextUpPresenter2(ControlsDispatcher controlEvents, PlaylistDispatcher eventBus, TimeBus timeBus,
                            AdsLoaderSource viewableBus, AdEventDispatcher adBreakBus, ThreadPool scheduler, RelatedPlaylistController nextUpController,
                            control.PlaybackController playerEvents, PlaybackDispatcher errorBus) {
        super(controlEvents);

        this.eventBus = eventBus;
        this.timeBus = timeBus;
        this.viewableBus = viewableBus;
        this.adBreakBus = adBreakBus;
        this.scheduler = scheduler;
        this.nextUpController = nextUpController;
        this.playerEvents = playerEvents;
        titleLive = new androidx.lifecycle.MutableLiveData<>();
        subtitleLive = new androidx.lifecycle.MutableLiveData<>();
        indexLive = new androidx.lifecycle.MutableLiveData<>();
        this.errorBus = errorBus;
    }

    @Override
    public void onAdBreakStart(ClickEvent event) {
        atEndOfPlaylist = true;
        setActive(false);
    }

    @Override
    public void attach(PlayerConfig config) {
        super.attach(config);

        usingQueue = false;
        nextUpController.feedListeners.add(this);

        // Absent config values fall back to 10 seconds before the end, with no percentage.
        Integer percent = config.c;
        nextUpOffsetPercent = percent != null ? percent : -10;
        Integer seconds = config.d;
        nextUpOffsetSeconds = seconds != null ? seconds : 0;

        eventBus.addListener(app.player.event.PlaylistEvent.PLAYLIST, this);
        eventBus.addListener(app.player.event.PlaylistEvent.PLAYLIST_ITEM, this);
        errorBus.addListener(PlaybackEvent.ERROR, this);
        timeBus.addListener(SeekEvent.SEEK, this);
        viewableBus.addListener(ViewableEvent.VIEWABLE, this);
        adBreakBus.addListener(AdEvent.AD_BREAK_START, this);
        adBreakBus.addListener(AdEvent.AD_BREAK_END, this);
    }

    @Override
    public void detach() {
        super.detach();

        nextUpController.feedListeners.remove(this);

        eventBus.removeListener(PlaylistEvent.PLAYLIST, this);
        eventBus.removeListener(PlaylistEvent.PLAYLIST_ITEM, this);
        timeBus.removeListener(SeekEvent.SEEK, this);
        timeBus.removeListener(SeekEvent.TIME, this);
        viewableBus.removeListener(ViewableEvent.VIEWABLE, this);
        errorBus.removeListener(PlaybackEvent.ERROR, this);
        adBreakBus.removeListener(AdEvent.AD_BREAK_START, this);
        adBreakBus.removeListener(AdEvent.AD_BREAK_END, this);
    }

    @Override
    public void release() {
        super.release();

        eventBus = null;
        timeBus = null;
        viewableBus = null;
        scheduler = null;
        nextUpController = null;
        playerEvents = null;
        errorBus = null;
        adBreakBus = null;
    }

    /**
     * Returns a one-element view at currentIndex of the list in use; subList needs currentIndex +
     * 1 to be within that list's size or it throws IndexOutOfBoundsException.
     */
    public List<PlaylistItem> getCurrentPlaylistItems() {
        return usingQueue ? queue.subList(currentIndex, currentIndex + 1) : playlistItems.subList(currentIndex, currentIndex + 1);
    }

    public void checkNextUp(double position) {
        // if there is no next item or autoplay is paused, don't do anything
        if(currentItem == null || autoplayPaused) {
            return;
        }

        double duration = durationSeconds;
        // With an unknown duration of -1 the offset is skipped, trigger stays false and
        // remainingSeconds comes out negative.
        boolean trigger = false;
        // the offset can only be evaluated once the duration is known
        if(!(duration < 0)) {
            // update the offset time
            if(nextUpOffsetSeconds != 0) nextUpOffsetPercent = ((int) duration * nextUpOffsetSeconds) / 100;
            // Example with defaults: offset -10 and duration 120 triggers from position 110. With
            // nextUpOffsetSeconds 90 and duration 200, the offset becomes 180 and the card
            // triggers from position 180.
            trigger = nextUpOffsetPercent > 0 ? (position >= nextUpOffsetPercent) : (position >= (duration + nextUpOffsetPercent));
        }
        // The cast truncates, so 0.6 seconds left becomes 0, which keeps the card off below.
        remainingSeconds = (int) (duration - position);
        // if the current state is different than trigger, update it and report the shown feed
        if(!hiddenByViewability && trigger != uiVisible.getValue().booleanValue()) {
            // Reached only while not hidden by the controls and when the wanted state differs from
            // uiVisible; zero seconds left or an ad break still forces it off.
            setActive(trigger && remainingSeconds != 0 && !atEndOfPlaylist);
            // The feed is reported only for queue items and only when the card is being turned on.
            if(trigger && usingQueue && currentIndex < queue.size())
                nextUpController.reportFeedShown("time", "nextup", currentIndex, getCurrentPlaylistItems(), playlistVisible, remainingSeconds);
        }
    }

    @Override
    public void onPlaylistLoaded(PlaylistLoadedEvent event) {
        // A newly loaded playlist switches back from the queue; currentIndex and currentItem are
        // recomputed only on the next item change.
        usingQueue = false;
        playlistItems = event.playlist;
    }

    @Override
    public void onPlaylistItemChanged(PlaylistItemEvent event) {
        // re-register for time events
        timeBus.removeListener(SeekEvent.TIME, this);
        // Removing before adding keeps a single TIME registration however many items play.
        timeBus.addListener(SeekEvent.TIME, this);
        setActive(false);

        // Points to the item after the one now playing. Example: in a three-item playlist, index 2
        // gives currentIndex 3, so the playlist has no next item and the queue is tried at index 3
        // instead.
        currentIndex = event.index + 1;
        currentItem = currentIndex == playlistItems.size() ? null : playlistItems.get(currentIndex);
        if(currentItem == null && queue.size() > 0) {
            currentItem = currentIndex >= queue.size() ? null : queue.get(currentIndex);
        }
        // titleLive receives the item's image and subtitleLive its title; both become null when
        // nothing follows.
        titleLive.setValue(currentItem == null ? null : currentItem.getImage());
        subtitleLive.setValue(currentItem != null ? currentItem.getTitle() : null);
    }

    @Override
    public void onControlsVisible(boolean visible) {
        // Visible controls hide the card at once; when the controls hide, checkNextUp re-runs with
        // the last known position.
        hiddenByViewability = visible;
        if (visible) {
            setActive(false);
        } else checkNextUp(positionSeconds);
    }

    @Override
    public void onAdPlayStarted(RateEvent event) {
        setActive(false);
    }

    @Override
    public void onTimeChanged(PositionEvent event) {
        durationSeconds = event.duration;
        positionSeconds = event.position;
        checkNextUp(positionSeconds);
        // Uses the same truncation as checkNextUp; the value is published, and 0 turns the card
        // off after checkNextUp has run.
        int idx = (int) (durationSeconds - positionSeconds);
        indexLive.setValue(idx);
        if(idx == 0) {
            setActive(false);
        }
    }

    @Override
    public void onAdBreakEnd(AdBreakEvent event) {
        // Clearing the flag and re-checking lets the card appear right after an ad break if the
        // trigger point has already passed.
        atEndOfPlaylist = false;
        checkNextUp(positionSeconds);
    }

    @Override
    public void onFlagChanged(ControlsEvent event) {
        playlistVisible = event.visible;
    }

    @Override
    public void onPlaylistUpdated(feed.DatabaseFactory queue) {
        usingQueue = true;
        this.queue = queue.items;
        // An empty queue still switches usingQueue on but leaves currentIndex and currentItem as
        // they were.
        if(this.queue.size() > 0) {
            currentIndex = 0;
            currentItem = this.queue.get(0);
        }
    }

    @Override
    public void onItemChanged(updates.ItemChangeEvent event) {
        PlaylistItem item = (PlaylistItem) event.item;
        titleLive.setValue(item == null ? null : item.getImage());
        subtitleLive.setValue(item != null ? item.getTitle() : null);
    }

    @Override
        public void onAdsEnabledChanged(NamedEvent event) {
        // Turns the card off only if it is currently showing.
        if(uiVisible.getValue().booleanValue()) {
            setActive(false);
        }
    }
}
