/*
 * Mirrors a player's state into a media session and a notification. The constructor gets a session
 * from BGAFactory, attaches the MediaSessionCallback, subscribes to ten PlayerController event
 * types and then pushes the current item and state. Item events go through loadArtwork and
 * updateMetadata: text and duration are written at once, and the artwork arrives later through
 * ArtworkLoadCallback. State events go through updatePlaybackState, which builds the session state
 * and the notification buttons from the callback's action bits. Playlist completion unsubscribes
 * and tears down, and errors set the error state before releasing the session.
 */
package app.media6;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import androidx.core.app.NotificationCompat;

import ch.blick.news.fr.R;

import app.event2.AdEvent;
import app.event2.CastStateEvent;
import app.event2.ErrorEvent;
import app.event2.MessageEvent;
import app.event2.NamedEvent;
import app.event2.PauseEvent;
import app.event2.PlayerEventType;
import app.event2.PlaylistItemEvent;
import app.event2.SourceEvent;
import app.event2.StateEvent;
import app.image.ImageDownloadTask;
import app.player.PlayerController;
import app.playback.PlaybackListener;
import app.playback.PlayerState;
import app.session.MediaSessionHolder;

import callbacks2.AdEventListener;
import callbacks2.BeforePlayListener;
import callbacks2.CastStateListener;
import callbacks2.ErrorEventListener;
import callbacks2.PauseEventListener;
import callbacks2.PlayListener;
import callbacks2.PlaylistCompleteListener;
import callbacks2.PlaylistItemListener;
import callbacks2.ReadyObserver;
import callbacks2.ViewLifecycleListener;

import com.jwplayer.api.background.BGAFactory;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.ArrayList;

public final class PlaybackNotifier implements AdEventListener, ErrorEventListener, ReadyObserver, PlaylistItemListener, PlayListener, PlaylistCompleteListener, PauseEventListener, BeforePlayListener, CastStateListener, ViewLifecycleListener
{
	public final BGAFactory factory;

	public final Context context;

	/**
	 * Supplies the notification manager, id, channel id, factory and small icon used to post or
	 * cancel the notification.
	 */
	public final HockeySportEventModel notificationHost;

	/**
	 * Provides the action bits and the queuedActions list. It must be set before
	 * updatePlaybackState runs.
	 */
	public MediaSessionCallback callback;

	public MediaSessionHolder mediaSession;

	public PlaybackListener player;

	/**
	 * Holds the single outstanding artwork download, which is replaced on each loadArtwork.
	 */
	public ImageDownloadTask artLoader;

	public PlaybackNotifier(Context context_, HockeySportEventModel controller_, MediaSessionCallback callback_)
	{
		factory = new BGAFactory();
		context = context_;
		notificationHost = controller_;

		// make sure we remove any old references before preparing a new state.
		if (mediaSession != null) {
			// release the previous mediaSession.
			mediaSession.session.d(false);
			// clear the callback.
			callback = null;
			mediaSession.session.e(null, null);
			mediaSession.session.c();
			mediaSession = null;
		}
		if (player != null) {
			PlayerEventType[] types = {
			PlayerEventType.PLAY, PlayerEventType.PAUSE, PlayerEventType.BUFFER, PlayerEventType.ERROR, PlayerEventType.PLAYLIST_ITEM, PlayerEventType.PLAYLIST_COMPLETE, PlayerEventType.AD_PLAY, PlayerEventType.AD_SKIPPED, PlayerEventType.AD_COMPLETE, PlayerEventType.AD_ERROR
			};

			PlayerController PlayerController = (PlayerController) player;
			PlayerController.removeListener(this, types);
			notificationHost.notificationManager.cancel(notificationHost.notificationId);
			if (artLoader != null) {
				artLoader.cancel(true);
				artLoader = null;
			}
			player = null;
		}
		// When callback_ is null, mediaSession, callback and player stay null, so none of the
		// update methods may be called.
		if (callback_ != null) {
			player = callback_.player;
			String tag = PlaybackNotifier.class.getSimpleName();
			mediaSession = factory.getMediaSession(context, tag);
			callback = callback_;
			mediaSession.session.e(callback_, null);
			PlayerEventType[] types = {
			PlayerEventType.PLAY, PlayerEventType.PAUSE, PlayerEventType.BUFFER, PlayerEventType.ERROR, PlayerEventType.PLAYLIST_ITEM, PlayerEventType.PLAYLIST_COMPLETE, PlayerEventType.AD_PLAY, PlayerEventType.AD_SKIPPED, PlayerEventType.AD_COMPLETE, PlayerEventType.AD_ERROR
			};
			PlaybackListener p = player;
			PlayerController playerController = (PlayerController) p;
			// Registers for the ten event types listed above. onPlaylistComplete removes the same
			// list.
			playerController.addListener(this, types);
			playerController = (PlayerController) player;

			// Pushes the current item and state at once, so the session and notification do not
			// wait for the next player event. Both calls need mediaSession and callback, which are
			// set just above.
			loadArtwork(playerController.config.playlistItem);
			updatePlaybackState(playerController.config.state);
		}
	}

	@Override
	public final void onAdEvent(AdEvent event) {

	}

	@Override
	public final void onSource(SourceEvent event) {

	}

	@Override
	public final void onMessage(MessageEvent event) { /* Not implemented */ }

	@Override
	public final void onPlaylistItem(PlaylistItemEvent event)
	{
		loadArtwork(event.playlistItem);
	}

	/**
	 * Sets the PlaybackState to PAUSED.
	 */
	@Override
	public final void onPause(PauseEvent event)
	{
		updatePlaybackState(PlayerState.PAUSED);
	}

	/**
	 * Updates the metadata on the MediaSession.
	 */
	public final void updateMetadata(PlaylistItem playlistItem)
	{
		// The playlistItem argument must not be null.
		MediaMetadataCompat metadata = mediaSession.session.b.a();
		MediaMetadataCompat.Builder builder = factory.getMetadataBuilder(metadata);

		String field = "android.media.metadata.DISPLAY_TITLE";
		String value = playlistItem.getTitle();
		builder.d(field, value);

		field = "android.media.metadata.DISPLAY_SUBTITLE";
		value = playlistItem.getDescription();
		builder.d(field, value);

		field = "android.media.metadata.MEDIA_ID";
		value = playlistItem.getMediaId();
		builder.d(field, value);

		// The description is written both as the display subtitle and as ARTIST, and the title
		// both as the display title and as TITLE.
		field = "android.media.metadata.ARTIST";
		value = playlistItem.getDescription();
		builder.d(field, value);

		field = "android.media.metadata.TITLE";
		value = playlistItem.getTitle();
		builder.d(field, value);

		PlayerController playerController = (PlayerController) player;
		// The cast happens before the multiplication, so the seconds are truncated first: a
		// duration of 95.5 gives 95000 ms.
		long p = (long) playerController.config.duration * 1000L;
		builder.c(p);

		MediaMetadataCompat m = builder.a();
		mediaSession.session.f(m);
	}

	/**
	 * Updates the playback state on the MediaSession
	 *
	 * @param playerState Which state to apply.
	 */
	public final void updatePlaybackState(PlayerState playerState)
	{
		com.jwplayer.api.background.a_2 token = null;

		MediaSessionCompat sessionCompat = mediaSession.session;
		// The session token is wrapped only when it is non-null; otherwise getPlaybackStateBuilder
		// receives null.
		if (sessionCompat.b.b() != null) {
			token = new com.jwplayer.api.background.a_2(sessionCompat.b.b());
		}

		com.jwplayer.api.background.a_2.a_3 builder = factory.getPlaybackStateBuilder(token);
		MediaSessionCallback callbackRef = callback;
		// The actions come from the player's config state, not from the playerState argument, so
		// onPause computes its buttons from whatever state the config holds.
		long playbackActions = callbackRef.getPlaybackActions();
		PlaybackStateCompat.Builder stateBuilder = builder.a;
		stateBuilder.f = playbackActions;
		int i = 0;
		// Maps the state to a numeric code: BUFFERING 6, ERROR 7, IDLE 1, PAUSED 2, PLAYING 3, and
		// 0 for any other state.
		switch (playerState) {
			default: {
				break;
			}
			case BUFFERING: {
				i = 6;
				break;
			}
			case ERROR: {
				i = 7;
				break;
			}
			case IDLE: {
				i = 1;
				break;
			}
			case PAUSED: {
				i = 2;
				break;
			}
			case PLAYING: {
				i = 3;
			}
		}
		PlaybackListener p = player;
		PlayerController PlayerController = (PlayerController) p;
		// Seconds are truncated before conversion: 12.7 s becomes 12000 ms. The timestamp records
		// when that position was sampled.
		long position = (long) PlayerController.config.position * 1000L;
		long now = SystemClock.elapsedRealtime();
		PlaybackStateCompat.Builder builderA = builder.a;
		builderA.i = now;
		builderA.b = i;
		builderA.c = position;
		builderA.e = ((float)1);

		// The session stays active unless the player is in the ERROR or IDLE state.
		boolean isPlaying = playerState != PlayerState.ERROR && playerState != PlayerState.IDLE;

		builderA = builder.a;
		MediaSessionCompat session = mediaSession.session;
		PlaybackStateCompat state = builderA.a();
		session.g(state);
		session = mediaSession.session;
		session.d(isPlaying);

		if (isPlaying) {
			HockeySportEventModel controllerRef = notificationHost;
			MediaSessionHolder holder = mediaSession;
			MediaSessionCallback callback_ = callback;
			MediaMetadataCompat metadata = holder.session.b.a();
			MediaDescriptionCompat desc = metadata.b();
			String channelId = controllerRef.channelId;
			BGAFactory factory = controllerRef.factory;
			NotificationCompat.Builder builder_ = factory.getNotificationBuilder(context, channelId);
			long actions = callback_.getPlaybackActions();
			ArrayList queuedActions = callback_.queuedActions;
			// queuedActions is rebuilt in button order (previous, play, pause, next), so it lists
			// exactly the buttons on this notification. Example: PAUSED at index 0 of a three-item
			// playlist gives actions 261 | 32 = 293, so the buttons are play then next and the
			// list is [4, 32].
			queuedActions.clear();
			PendingIntent intent;
			if ((actions & 16) != 0) {
				// The button intents come from the callback's factory, while the style and content
				// intent below use the host's factory.
				factory = callback_.factory;
				String s = context.getString(R.string.jwplayer_previous_playlist_item);
				intent = factory.getMediaButtonPendingIntent(context, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
				builder_.addAction(2131231038, s, intent);
				queuedActions.add(16L);
			}
			if ((actions & 4) != 0) {
				factory = callback_.factory;
				String s = context.getString(R.string.jwplayer_play);
				intent = factory.getMediaButtonPendingIntent(context, KeyEvent.KEYCODE_MEDIA_PLAY);
				builder_.addAction(2131231037, s, intent);
				queuedActions.add(4L);
			}
			if ((actions & 2) != 0) {
				factory = callback_.factory;
				String s = context.getString(R.string.jwplayer_pause);
				intent = factory.getMediaButtonPendingIntent(context, KeyEvent.KEYCODE_MEDIA_PAUSE);
				builder_.addAction(2131231036, s, intent);
				queuedActions.add(2L);
			}
			if ((actions & 32) != 0) {
				factory = callback_.factory;
				String s = context.getString(R.string.jwplayer_next);
				intent = factory.getMediaButtonPendingIntent(context, KeyEvent.KEYCODE_MEDIA_NEXT);
				builder_.addAction(2131231035, s, intent);
				queuedActions.add(32L);
			}
			CharSequence text = desc.b;
			builder_.setContentTitle(text);
			text = desc.c;
			builder_.setContentText(text);
			text = desc.d;
			text = NotificationCompat.Builder.c(text);
			builder_.m = text;
			builder_.setLargeIcon(desc.e);
			// The same id is posted on every state change, so only the first post alerts and later
			// posts update it quietly.
			builder_.setOnlyAlertOnce(true);
			factory = controllerRef.factory;
			builder_.setStyle(factory.getStyle(holder, callback_));
			builder_.v = 1;
			builder_.A.icon = controllerRef.smallIcon;
			PendingIntent dPending = callback_.factory.getMediaButtonPendingIntent(context, KeyEvent.KEYCODE_MEDIA_STOP);
			// Dismissing the notification fires the STOP media-button intent.
			builder_.A.deleteIntent = dPending;
			intent = factory.getContentIntent(context);
			builder_.g = intent;
			Notification notification = builder_.build();
			int notificationId = controllerRef.notificationId;
			// Posting under a fixed id replaces the previous notification instead of adding
			// another one.
			controllerRef.notificationManager.notify(notificationId, notification);
		} else {

			// Hide the notification.
			HockeySportEventModel controllerRef = notificationHost;
			// ERROR and IDLE remove the notification.
			controllerRef.notificationManager.cancel(controllerRef.notificationId);
		}
	}

	public final void loadArtwork(PlaylistItem playlistItem)
	{
		// A null item is ignored. Text metadata is written before the download starts, so it shows
		// while the image loads.
		if (playlistItem != null) {
			// update playlistItem metadata
			updateMetadata(playlistItem);

			// stop loading the previous artwork.
			if (artLoader != null) {
				// Cancelling the previous download leaves only the latest item's task in
				// artLoader.
				artLoader.cancel(true);
				artLoader = null;
			}

			ImageDownloadTask.Listener listener = new ArtworkLoadCallback(this);
			artLoader = factory.getDownloadImageTask(listener);
			String[] params = {playlistItem.getImage()};
			// The download runs asynchronously on the item's image URL, and ArtworkLoadCallback
			// receives the bitmap.
			artLoader.execute(params);
		}
	}

	/**
	 * Sets the PlaybackState to BUFFERING.
	 */
	@Override
	public final void onBuffer(StateEvent event)
	{

		updatePlaybackState(PlayerState.BUFFERING);
	}

	@Override
	public final void onErrorEvent(ErrorEvent event) { }

	@Override
	public final void onPlaylistComplete()
	{
		// This must match the list registered in the constructor, so every registration is
		// removed.
		PlayerEventType[] types = {
		PlayerEventType.PLAY, PlayerEventType.PAUSE, PlayerEventType.BUFFER, PlayerEventType.ERROR, PlayerEventType.PLAYLIST_ITEM, PlayerEventType.PLAYLIST_COMPLETE, PlayerEventType.AD_PLAY, PlayerEventType.AD_SKIPPED, PlayerEventType.AD_COMPLETE, PlayerEventType.AD_ERROR
		};
		((PlayerController) player).removeListener(this, types);
		notificationHost.notificationManager.cancel(notificationHost.notificationId);
		if (artLoader != null) {
			artLoader.cancel(true);
			artLoader = null;
		}
		// The session is released last, after unsubscribing and cancelling the notification and
		// the download.
		mediaSession.session.d(false);
		// release the MediaSession.
		mediaSession.session.c();
	}

	/**
	 * Sets the PlaybackState to PLAYING.
	 */
	@Override
	public final void onPlay(CastStateEvent event)
	{
		PlaylistItem jwItem1 = ((PlayerController)player).config.playlistItem;
		updateMetadata(jwItem1);
		updatePlaybackState(PlayerState.PLAYING);
	}

	/**
	 * Sets the PlaybackState to ERROR.
	 */
	@Override
	public final void onError(NamedEvent event)
	{
		// This runs first because it still uses the session. Because ERROR makes isPlaying false,
		// the notification is also cancelled before the session is released.
		updatePlaybackState(PlayerState.ERROR);
		// release the MediaSession.
		MediaSessionHolder session = mediaSession;
		session.session.c();
	}

}
