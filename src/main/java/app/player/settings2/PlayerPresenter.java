/*
 * Turns player, playlist, seek, ad, fullscreen and cast events into Boolean LiveData flags that
 * decide which buttons, titles, poster and overlays are shown. onPlayerConfigured seeds the flags
 * and registers this object on each event source. The handlers then rewrite the flags and call
 * onControlsChanged, mostly with shouldShowControls or a value derived from the ad and
 * fullscreenActive state. Plain fields such as stalled, live, dvr, playlistSize, adShowing and
 * controlsRefreshPending carry state between events. onDetachEvents unregisters the same listeners
 * and clears config, and onReleaseReferences then nulls the sources, so calls run configure,
 * events, detach, release.
 */
package app.player.settings2;

import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import dispatch.PlayerEventDispatcher;
import dispatch.PlayerUiHelper;

import analytics.hits.AdTracker;

import eventdata.AdBreakEndEvent;
import eventdata.AdBreakStartEvent;
import eventdata.AdCompleteEvent;
import eventdata.AdImpressionStartedEvent;
import eventdata.AdPausedEvent;
import eventdata.AdRequestEvent;
import eventdata.BufferEvent;
import eventdata.CastStateEvent;
import eventdata.CompleteEvent;
import eventdata.ItemChangedEvent;
import eventdata.PauseEvent;
import eventdata.PlaylistChangedEvent;
import eventdata.PlaylistLoadedEvent;
import eventdata.SeekStartedEvent;
import eventdata.TimeUpdateEvent;

import callbacks2.OnAdBreakEndListener;
import callbacks2.OnAdBreakStartListener;
import callbacks2.OnAdCompleteListener;
import callbacks2.OnAdImpressionListener;
import callbacks2.OnAdPausedListener;
import callbacks2.OnAdRequestListener;
import callbacks2.OnBufferListener;
import callbacks2.OnCastStateListener;
import callbacks2.OnCompleteListener;
import callbacks2.OnItemChangedListener;
import callbacks2.OnPauseListener;
import callbacks2.OnPlayListener;
import callbacks2.OnPlaylistChangedListener;
import callbacks2.OnPlaylistLoadedListener;
import callbacks2.OnSeekStartedListener;
import callbacks2.OnTimeUpdateListener;

import app.player5.PlaybackState;
import app.player5.PlayerHost;
import app.inappbrowser.TaggedAdapter;
import playback.PlaybackController;
import playlist.PlaylistApi;
import settings.PlayerSettings;
import playerstate.PlayerStatus;
import holder.EngineHolder;
import engine.PlayerEngine;

import eventsources.AdEventSource;
import eventsources.CastEventSource;
import eventsources.FullscreenEventSource;
import eventsources.PlaybackEventSource;
import eventsources.PlaylistEventSource;
import eventsources.SeekEventSource;
import eventsources.SetupEventSource;
import eventsources.VrEventSource;

import app.player.event.AdEvent;
import app.player.event.CastEvent;
import app.player.event.FullscreenEvent;
import app.player.event.PlaybackEvent;
import app.player.event.PlaylistEvent;
import app.player.event.SeekEvent;
import app.player.event.SetupEvent;

public final class PlayerPresenter extends CommentingRepository implements OnAdCompleteListener, OnAdImpressionListener, OnCompleteListener, OnAdPausedListener, OnBufferListener, OnCastStateListener, OnAdRequestListener, OnAdBreakEndListener, OnPauseListener, OnAdBreakStartListener, OnSeekStartedListener, OnPlaylistLoadedListener, OnItemChangedListener, OnTimeUpdateListener, OnPlaylistChangedListener, OnPlayListener
{

	/**
	 * Set in onPlayerConfigured and cleared on detach. onPause, onPlay and onCastStateChanged
	 * dereference it, so they rely on configuration having run.
	 */
	public PlayerConfig config;
	public TaggedAdapter taggedAdapter;
	/**
	 * Read by onPause to decide the pause overlay. It is not assigned in this class, so it stays
	 * false unless set from outside.
	 */
	public boolean pauseOverlayEnabled;
	/**
	 * Copied from the UI config's hasCastingMenu flag when the player is configured.
	 */
	public boolean uiOptionEnabled;
	/**
	 * Set while seeking or buffering
	 */
	public boolean stalled = false;
	/**
	 * Controls are refreshed on the next pause
	 */
	public boolean controlsRefreshPending = false;
	/**
	 * True from an ad impression start until ad completion. It keeps onComplete from showing the
	 * controls while an ad is on screen.
	 */
	public boolean adShowing = false;
	/**
	 * Set by resetControls and cleared by the next pause or play.
	 */
	public boolean idle = false;
	/**
	 * Duration of -1 marks a live stream
	 */
	public boolean live = false;
	/**
	 * Duration below -1 marks a DVR stream
	 */
	public boolean dvr = false;
	/**
	 * Index taken from the most recent item change event.
	 */
	public int itemIndex = 0;
	/**
	 * Size of the last loaded playlist. The next button is shown only when this exceeds one.
	 */
	public int playlistSize = 0;

	public final PlaybackState playerState;
	public final androidx.lifecycle.MutableLiveData<Boolean> startVisible;
	public final androidx.lifecycle.MutableLiveData<Boolean> pausedVisible;
	public final androidx.lifecycle.MutableLiveData<Boolean> nextVisible;
	public final androidx.lifecycle.MutableLiveData<Boolean> rewindVisible;
	public final androidx.lifecycle.MutableLiveData<Boolean> forwardVisible;
	public final androidx.lifecycle.MutableLiveData<Boolean> playingVisible;
	public final androidx.lifecycle.MutableLiveData<Boolean> replayVisible;
	public final androidx.lifecycle.MutableLiveData<Boolean> castingVisible;
	public final androidx.lifecycle.MutableLiveData<String> title;
	public final androidx.lifecycle.MutableLiveData<Boolean> titleVisible;
	public final androidx.lifecycle.MutableLiveData<String> description;
	public final androidx.lifecycle.MutableLiveData<Boolean> descriptionVisible;
	public final androidx.lifecycle.MutableLiveData<Boolean> pauseOverlayVisible;
	public final androidx.lifecycle.MutableLiveData<Boolean> casting;
	public final androidx.lifecycle.MutableLiveData<Boolean> posterVisible;

	public PlayerEventDispatcher.Sink playerDelegate;
	public PlayerHost playerModel;
	public final PlaybackController playbackController;
	public PlaylistApi playlistApi;
	/**
	 * These sources are the ones registered in onPlayerConfigured. They and the other non-final
	 * references here, except castEvents, are nulled in onReleaseReferences.
	 */
	public PlaybackEventSource playbackEvents;
	public PlaylistEventSource playlistEvents;
	public SeekEventSource seekEvents;
	public SetupEventSource setupEvents;
	public AdEventSource adEvents;
	public FullscreenEventSource fullscreenEvents;
	public final CastEventSource castEvents;

	public PlayerPresenter(PlayerSettings settings, PlayerHost playerModel, PlaybackController playbackController, PlaylistApi playlistApi, SetupEventSource setupEvents, VrEventSource vrEvents, PlaybackEventSource playbackEvents, PlaylistEventSource playlistEvents, SeekEventSource seekEvents, AdEventSource adEvents, FullscreenEventSource fullscreenEvents,
		CastEventSource castEvents, PlayerUiHelper pictureInPictureHelper, PlayerUiHelper pageVisibilityHelper, PlaybackState playerState, PlayerEventDispatcher.Listener playerDelegate)
	{
		super(vrEvents, pageVisibilityHelper, settings, pictureInPictureHelper, playerState);

		this.playerState = playerState;

		// Most flags get their first value in onPlayerConfigured. pauseOverlayVisible stays unset
		// until a reset, pause or stall, so observers can see null before that.
		startVisible = new androidx.lifecycle.MutableLiveData<>();
		pausedVisible = new androidx.lifecycle.MutableLiveData<>();
		nextVisible = new androidx.lifecycle.MutableLiveData<>();
		rewindVisible = new androidx.lifecycle.MutableLiveData<>();
		forwardVisible = new androidx.lifecycle.MutableLiveData<>();
		playingVisible = new androidx.lifecycle.MutableLiveData<>();
		replayVisible = new androidx.lifecycle.MutableLiveData<>();
		castingVisible = new androidx.lifecycle.MutableLiveData<>();
		title = new androidx.lifecycle.MutableLiveData<>();
		titleVisible = new androidx.lifecycle.MutableLiveData<>();
		description = new androidx.lifecycle.MutableLiveData<>();
		descriptionVisible = new androidx.lifecycle.MutableLiveData<>();
		pauseOverlayVisible = new androidx.lifecycle.MutableLiveData<>();
		casting = new androidx.lifecycle.MutableLiveData<>();
		posterVisible = new androidx.lifecycle.MutableLiveData<>();

		this.playerDelegate = playerDelegate;
		this.playerModel = playerModel;
		this.playbackController = playbackController;
		this.playlistApi = playlistApi;
		this.playbackEvents = playbackEvents;
		this.playlistEvents = playlistEvents;
		this.seekEvents = seekEvents;
		this.setupEvents = setupEvents;
		this.adEvents = adEvents;
		this.fullscreenEvents = fullscreenEvents;
		this.castEvents = castEvents;
	}

	@Override
	public final void onPlayerConfigured(PlayerConfig config)
	{
		// Superclass setup runs first, then the initial state: every button hidden, poster shown,
		// not casting.
		super.onPlayerConfigured(config);

		this.config = config;
		startVisible.setValue(Boolean.FALSE);
		pausedVisible.setValue(Boolean.FALSE);
		nextVisible.setValue(Boolean.FALSE);
		rewindVisible.setValue(Boolean.FALSE);
		playingVisible.setValue(Boolean.FALSE);
		forwardVisible.setValue(Boolean.FALSE);
		replayVisible.setValue(Boolean.FALSE);
		castingVisible.setValue(Boolean.FALSE);
		casting.setValue(Boolean.FALSE);
		posterVisible.setValue(Boolean.TRUE);
		// Each registration here has a matching removal in onDetachEvents, so adding or dropping a
		// source means changing both.
		this.setupEvents.addListener(SetupEvent.READY, this);
		this.setupEvents.addListener(SetupEvent.SETUP_ERROR, this);
		this.playbackEvents.addListener(PlaybackEvent.ERROR, this);
		this.playbackEvents.addListener(PlaybackEvent.PLAY, this);
		this.playbackEvents.addListener(PlaybackEvent.PAUSE, this);
		this.playbackEvents.addListener(PlaybackEvent.BUFFER, this);
		this.playlistEvents.addListener(PlaylistEvent.PLAYLIST_COMPLETE, this);
		this.playlistEvents.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
		this.playlistEvents.addListener(PlaylistEvent.PLAYLIST, this);
		this.seekEvents.addListener(SeekEvent.SEEKED, this);
		this.seekEvents.addListener(SeekEvent.SEEK, this);
		this.seekEvents.addListener(SeekEvent.TIME, this);
		this.adEvents.addListener(AdEvent.AD_BREAK_START, this);
		this.adEvents.addListener(AdEvent.AD_BREAK_END, this);
		this.fullscreenEvents.addListener(FullscreenEvent.FULLSCREEN, this);
		this.castEvents.addListener(CastEvent.CAST, this);
		title.setValue("");
		description.setValue("");
		// Title and description text stay blank until an item change, while their visibility
		// starts from the config flags.
		titleVisible.setValue(config.getDisplayTitle());
		descriptionVisible.setValue(config.getDisplayDescription());
		uiOptionEnabled = config.getUiConfig().hasCastingMenu();
	}

	@Override
	public final void onPlaylistChanged(PlaylistChangedEvent event)
	{
		// A new playlist puts the UI back into its not-yet-started state.
		resetControls();
	}

	@Override
	public final void onPlaylistLoaded(PlaylistLoadedEvent event)
	{
		playlistSize = event.playlist.size();
	}

	@Override
	public final void onDetachEvents()
	{
		super.onDetachEvents();
		setupEvents.removeListener(SetupEvent.SETUP_ERROR, this);
		setupEvents.removeListener(SetupEvent.READY, this);
		playbackEvents.removeListener(PlaybackEvent.PLAY, this);
		playbackEvents.removeListener(PlaybackEvent.PAUSE, this);
		playbackEvents.removeListener(PlaybackEvent.ERROR, this);
		playbackEvents.removeListener(PlaybackEvent.BUFFER, this);
		playlistEvents.removeListener(PlaylistEvent.PLAYLIST_COMPLETE, this);
		playlistEvents.removeListener(PlaylistEvent.PLAYLIST_ITEM, this);
		playlistEvents.removeListener(PlaylistEvent.PLAYLIST, this);
		seekEvents.removeListener(SeekEvent.SEEK, this);
		seekEvents.removeListener(SeekEvent.SEEKED, this);
		seekEvents.removeListener(SeekEvent.TIME, this);
		adEvents.removeListener(AdEvent.AD_BREAK_START, this);
		adEvents.removeListener(AdEvent.AD_BREAK_END, this);
		fullscreenEvents.removeListener(FullscreenEvent.FULLSCREEN, this);
		castEvents.removeListener(CastEvent.CAST, this);
		// Config is cleared only after the listeners are removed, because the pause, play and cast
		// handlers dereference it.
		config = null;
	}

	@Override
	public final void onReleaseReferences()
	{
		super.onReleaseReferences();
		playerModel = null;
		playlistApi = null;
		playbackEvents = null;
		playlistEvents = null;
		seekEvents = null;
		setupEvents = null;
		adEvents = null;
		fullscreenEvents = null;
		playerDelegate = null;
	}

	/**
	 * Returns the UI to the not-yet-started look: start button and poster shown, everything else
	 * hidden, and controls shown. It also arms a control refresh for the next pause.
	 */
	public final void resetControls()
	{
		stalled = false;
		// Cleared directly rather than through setFullscreenState; the onControlsChanged(TRUE)
		// call at the end shows the controls instead.
		fullscreenActive = false;
		idle = true;
		controlsRefreshPending = true;
		startVisible.setValue(Boolean.TRUE);
		pausedVisible.setValue(Boolean.FALSE);
		playingVisible.setValue(Boolean.FALSE);
		replayVisible.setValue(Boolean.FALSE);
		nextVisible.setValue(Boolean.FALSE);
		rewindVisible.setValue(Boolean.FALSE);
		forwardVisible.setValue(Boolean.FALSE);
		posterVisible.setValue(Boolean.TRUE);
		titleVisible.setValue(Boolean.FALSE);
		descriptionVisible.setValue(Boolean.FALSE);
		pauseOverlayVisible.setValue(Boolean.FALSE);
		onControlsChanged(Boolean.TRUE);
	}

	@Override
	public final void onPause(PauseEvent event)
	{
		idle = false;
		posterVisible.setValue(Boolean.FALSE);
		startVisible.setValue(Boolean.FALSE);
		pausedVisible.setValue(Boolean.TRUE);
		// For a live stream the rewind and forward flags are left as they were, since onTimeUpdate
		// already hid them.
		if (!live)
		{
			rewindVisible.setValue(Boolean.TRUE);
			forwardVisible.setValue(Boolean.TRUE);
		}
		replayVisible.setValue(Boolean.FALSE);
		playingVisible.setValue(Boolean.FALSE);
		// Next is offered only for two or more items. For example, a size of 1 hides it.
		nextVisible.setValue(playlistSize > 1 ? Boolean.TRUE : Boolean.FALSE);
		// Title and description are hidden while the engine reports an active overlay, even when
		// the config asks to show them.
		titleVisible.setValue(config.getDisplayTitle() && !((PlayerEngine) ((EngineHolder) playerModel.engineHolder).engine).isOverlayActive() ? Boolean.TRUE : Boolean.FALSE);
		descriptionVisible.setValue(config.getDisplayDescription() && !((PlayerEngine) ((EngineHolder) playerModel.engineHolder).engine).isOverlayActive() ? Boolean.TRUE : Boolean.FALSE);
		pauseOverlayVisible.setValue(pauseOverlayEnabled ? Boolean.TRUE : Boolean.FALSE);

		// The refresh armed by resetControls or onAdComplete is consumed once, so only the first
		// pause after it recomputes the controls and calls refreshControls.
		if (controlsRefreshPending)
		{
			controlsRefreshPending = false;
			// Controls stay hidden while an ad plays or fullscreenActive is set.
			onControlsChanged(playerState.adPlaying || fullscreenActive ? Boolean.FALSE : Boolean.TRUE);
			refreshControls();
		}
	}

	@Override
	public final void onPlay()
	{
		idle = false;
		// Playing hides every transport button except the playing indicator. Title and description
		// then follow the config alone.
		onControlsChanged(playerState.adPlaying || fullscreenActive ? Boolean.FALSE : Boolean.TRUE);
		playingVisible.setValue(Boolean.TRUE);
		startVisible.setValue(Boolean.FALSE);
		pausedVisible.setValue(Boolean.FALSE);
		nextVisible.setValue(Boolean.FALSE);
		rewindVisible.setValue(Boolean.FALSE);
		forwardVisible.setValue(Boolean.FALSE);
		replayVisible.setValue(Boolean.FALSE);
		titleVisible.setValue(config.getDisplayTitle() ? Boolean.TRUE : Boolean.FALSE);
		descriptionVisible.setValue(config.getDisplayDescription() ? Boolean.TRUE : Boolean.FALSE);
		posterVisible.setValue(Boolean.FALSE);
	}

	@Override
	public final void onComplete(CompleteEvent event)
	{
		// Controls appear at the end only when no ad plays, fullscreenActive is clear and no ad
		// impression is showing. The replay button is shown either way.
		onControlsChanged(!(playerState.adPlaying || fullscreenActive) && !adShowing ? Boolean.TRUE : Boolean.FALSE);
		playingVisible.setValue(Boolean.FALSE);
		startVisible.setValue(Boolean.FALSE);
		pausedVisible.setValue(Boolean.FALSE);
		replayVisible.setValue(Boolean.TRUE);
	}

	@Override
	public final void onSeekStarted(SeekStartedEvent event)
	{
		// Seeking and buffering both mark playback stalled, which later hides the title and
		// description on cast changes. In this class, only resetControls clears the flag.
		stalled = true;
		hideControlsWhileStalled();
	}

	@Override
	public final void onBuffer(BufferEvent event)
	{
		stalled = true;
		hideControlsWhileStalled();
	}

	@Override
	public final void onAdBreakStart(AdBreakStartEvent event)
	{
		// When the ad tracker is active, ad break edges leave the controls alone. Otherwise a
		// break start hides them and a break end shows them. A null tracker counts as inactive.
		AdTracker adTracker = playerModel.adTracker;
		if (!(adTracker != null && adTracker.isActive()))
		{
			onControlsChanged(Boolean.FALSE);
		}
	}

	@Override
	public final void onAdBreakEnd(AdBreakEndEvent event)
	{
		AdTracker adTracker = playerModel.adTracker;
		if (!(adTracker != null && adTracker.isActive()))
		{
			onControlsChanged(Boolean.TRUE);
		}
	}

	@Override
	public final void onAdEventRequested(AdRequestEvent event)
	{
		// An ad request gives a ready-to-start look, with the seek buttons shown unless the stream
		// is live.
		onControlsChanged(playerState.adPlaying || fullscreenActive ? Boolean.FALSE : Boolean.TRUE);
		startVisible.setValue(Boolean.TRUE);
		pausedVisible.setValue(Boolean.FALSE);
		replayVisible.setValue(Boolean.FALSE);
		playingVisible.setValue(Boolean.FALSE);
		nextVisible.setValue(playlistSize > 1 ? Boolean.TRUE : Boolean.FALSE);
		if (!live)
		{
			rewindVisible.setValue(Boolean.TRUE);
			forwardVisible.setValue(Boolean.TRUE);
		}
	}

	@Override
	public final void onAdPaused(AdPausedEvent event)
	{
		// The playing flag is read before it is overwritten below, and a missing value counts as
		// not playing. Example: playing true hides rewind and forward, playing false shows them.
		Boolean e = this.playingVisible.getValue();
		if (e == null)
		{
			e = Boolean.FALSE;
		}

		boolean isPlaying = e;
		nextVisible.setValue(playlistSize > 1 ? Boolean.TRUE : Boolean.FALSE);
		rewindVisible.setValue(isPlaying ? Boolean.FALSE : Boolean.TRUE);
		forwardVisible.setValue(isPlaying ? Boolean.FALSE : Boolean.TRUE);
		playingVisible.setValue(Boolean.FALSE);
		startVisible.setValue(Boolean.FALSE);
		pausedVisible.setValue(Boolean.FALSE);
		replayVisible.setValue(Boolean.TRUE);
		// An inactive event swaps the replay button for the start button.
		if (!event.active)
		{
			startVisible.setValue(Boolean.TRUE);
			pausedVisible.setValue(Boolean.FALSE);
			replayVisible.setValue(Boolean.FALSE);
		}

		onControlsChanged(shouldShowControls());
	}

	@Override
	public final void setFullscreenState(boolean fullscreen)
	{
		// A repeat call with the current value does nothing, so onControlsChanged fires only on a
		// real change.
		if (fullscreenActive == fullscreen)
		{
			return;
		}

		fullscreenActive = fullscreen;
		onControlsChanged(shouldShowControls());
	}

	@Override
	public final void onTimeUpdate(TimeUpdateEvent event)
	{
		// Durations use -1 for live and anything below -1 for DVR. Example: -1 sets live and hides
		// the seek buttons, -30 sets dvr and shows them, and 120 clears both. A repeat of the
		// current live or DVR case returns at once without touching the flags.
		double _duration = -1D;
		if (event.duration == _duration && live || event.duration < _duration && dvr)
		{
			return;
		}

		if (event.duration < _duration)
		{
			dvr = true;
			rewindVisible.setValue(Boolean.TRUE);
			forwardVisible.setValue(Boolean.TRUE);
		}
		else
		{
			// Any duration of -1 or more clears dvr without changing the seek buttons.
			dvr = false;
		}

		if (event.duration == _duration)
		{
			live = true;
			rewindVisible.setValue(Boolean.FALSE);
			forwardVisible.setValue(Boolean.FALSE);
			return;
		}

		live = false;
	}

	@Override
	public final void onCastStateChanged(CastStateEvent event)
	{
		// Both casting flags follow the event. Title and description show only when the config
		// allows it and playback has not been marked stalled.
		casting.setValue(event.active);
		castingVisible.setValue(event.active);
		titleVisible.setValue(config.getDisplayTitle() && !stalled ? Boolean.TRUE : Boolean.FALSE);
		descriptionVisible.setValue(config.getDisplayDescription() && !stalled ? Boolean.TRUE : Boolean.FALSE);
	}

	@Override
	public final void onAdImpressionStarted(AdImpressionStartedEvent event)
	{
		// An ad on screen hides the poster and the controls. adShowing stays set until
		// onAdComplete.
		adShowing = true;
		posterVisible.setValue(Boolean.FALSE);
		onControlsChanged(Boolean.FALSE);
	}

	@Override
	public final void onAdComplete(AdCompleteEvent event)
	{
		adShowing = false;
		// Controls are not shown here; the pending flag makes the next pause recompute them
		// instead.
		controlsRefreshPending = true;
	}

	@Override
	public final void onItemChanged(ItemChangedEvent event)
	{
		PlaylistItem item = event.item;
		// A missing title or description becomes an empty string, so observers get "" rather than
		// null from an item change.
		String title = item.getTitle() == null ? "" : item.getTitle();
		String description = item.getDescription() == null ? "" : item.getDescription();
		this.title.setValue(title);
		this.description.setValue(description);
		itemIndex = event.index;
		// A new item clears fullscreenActive directly, without a controls update.
		fullscreenActive = false;
	}

	/**
	 * Hides every button, the pause overlay and the poster. The controls themselves follow
	 * shouldShowControls, so during buffering they may still be shown.
	 */
	public final void hideControlsWhileStalled()
	{
		onControlsChanged(shouldShowControls());
		nextVisible.setValue(Boolean.FALSE);
		rewindVisible.setValue(Boolean.FALSE);
		forwardVisible.setValue(Boolean.FALSE);
		playingVisible.setValue(Boolean.FALSE);
		replayVisible.setValue(Boolean.FALSE);
		startVisible.setValue(Boolean.FALSE);
		pausedVisible.setValue(Boolean.FALSE);
		pauseOverlayVisible.setValue(Boolean.FALSE);
		posterVisible.setValue(Boolean.FALSE);
	}

	/**
	 * Controls are allowed when the state is BUFFERING, ERROR, PAUSED or COMPLETE, or
	 * playerState.fullscreen is set, and neither an ad plays nor fullscreenActive is set. Example:
	 * PAUSED with no ad gives true, PLAYING gives false, and PAUSED during an ad gives false.
	 */
	public final boolean shouldShowControls()
	{
		PlayerStatus state = playerState.state;
		boolean fullscreen = playerState.fullscreen;
		boolean stopped = state == PlayerStatus.BUFFERING || state == PlayerStatus.ERROR || fullscreen || state == PlayerStatus.PAUSED || state
				== PlayerStatus.COMPLETE;

		return stopped && !(playerState.adPlaying || fullscreenActive);
	}

}
