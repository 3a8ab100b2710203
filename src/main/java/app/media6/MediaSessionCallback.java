package app.media6;

import android.support.v4.media.session.MediaSessionCompat;

import com.jwplayer.api.background.BGAFactory;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import app.adapter.PlaybackAdapter;
import app.config.PlayerConfig;
import app.player.PlayerController;
import app.playback.PlaybackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link MediaSessionCompat.Callback} that overrides the relevant transport controls by forwarding
 * them on to a {@link PlaybackListener}.
 */
public final class MediaSessionCallback extends MediaSessionCompat.Callback
{

	public final PlaybackListener player;

	public final BGAFactory factory;

	/**
	 * Stores the list of capabilities for this session.
	 */
	public final ArrayList queuedActions;

	public MediaSessionCallback(PlaybackListener listener)
	{
		factory = new BGAFactory();
		player = listener;
		queuedActions = new ArrayList<Long>();
	}

	/**
	 * Handle events for FFWD key-events on the player, and forward them to the player.
	 */
	@Override
	public final void onFastForward()
	{
		PlaybackListener player_ = player;
		PlayerController PlayerController = (PlayerController) player_;
		// Current position plus 10 seconds, e.g. 42.0 gives 52.0. There is no upper bound check
		// here.
		double value = PlayerController.config.position + 10.0;
		((PlaybackAdapter) PlayerController.playbackAdapter).seekTo(value);
	}

	/**
	 * Handle events for PAUSE key-events on the player, and forward them to the player.
	 */
	@Override
	public final void onPause()
	{
		PlayerController controller = (PlayerController) player;
		PlaybackAdapter adapter = (PlaybackAdapter) controller.playbackAdapter;
		adapter.pause();
	}

	/**
	 * Handle events for PLAY key-events on the player, and forward them to the player.
	 */
	@Override
	public final void onPlay()
	{
		PlayerController controller = (PlayerController) player;
		PlaybackAdapter adapter = (PlaybackAdapter) controller.playbackAdapter;
		adapter.play();
	}

	/**
	 * Handle events for RWND key-events on the player, and forward them to the player.
	 */
	@Override
	public final void onRewind()
	{
		PlayerController controller = (PlayerController) player;
		// Current position minus 10 seconds, e.g. 4.0 gives -6.0. It is not clamped at 0 here.
		double value = controller.config.position - 10.0;
		((PlaybackAdapter) controller.playbackAdapter).seekTo(value);
	}

	/**
	 * Moves the player to the specified time span.
	 *
	 * @param pos The new position to move to.
	 */
	@Override
	public final void onSeekTo(long pos)
	{
		PlaybackListener player_ = player;
		PlayerController PlayerController = (PlayerController) player_;
		// Milliseconds to seconds, e.g. 90500 gives 90.5.
		double pos_ = (double)pos / 1000;
		((PlaybackAdapter) PlayerController.playbackAdapter).seekTo(pos_);
	}

	/**
	 * Handle events for NEXT key-events on the player, and forward them to the player.
	 */
	@Override
	public final void onSkipToNext()
	{
		PlaybackListener player_ = player;
		PlayerController PlayerController = (PlayerController) player_;
		// No bounds check here; on the last item this passes the playlist size.
		int index = PlayerController.config.playlistIndex + 1;
		PlayerController.playlistNavigator.playItem(index);
	}

	/**
	 * Handle events for PREV key-events on the player, and forward them to the player.
	 */
	@Override
	public final void onSkipToPrevious()
	{
		PlaybackListener player_ = player;
		PlayerController PlayerController = (PlayerController) player_;
		// No bounds check here; on the first item this passes -1.
		int index = PlayerController.config.playlistIndex - 1;
		PlayerController.playlistNavigator.playItem(index);
	}

	/**
	 * Handle events for QUEUE key-events on the player, and forward them to the player.
	 */
	@Override
	public final void onSkipToQueueItem(long id)
	{
		PlaybackListener player_ = player;
		PlayerController PlayerController = (PlayerController) player_;
		// Narrowed to int, so ids outside the int range wrap.
		int index = (int)id;
		PlayerController.playlistNavigator.playItem(index);
	}

	/**
	 * Handle events for STOP key-events on the player, and forward them to the player.
	 */
	@Override
	public final void onStop()
	{
		PlayerController controller = (PlayerController) player;
		controller.resetPlayer();
	}

	/**
	 * Returns the available actions for the session. This is based on the player's state.
	 *
	 * @return Supported playback actions bit vector.
	 */
	public final long getPlaybackActions()
	{
		PlayerConfig playbackState = ((PlayerController) player).config;
		List<PlaylistItem> playlist = playbackState.playlist;
		int playlistIndex = playbackState.playlistIndex;

		// action bits: 1 stop, 2 pause, 4 play, 16 previous, 32 next, 256 seek
		long a;
		switch (playbackState.state) {
			case PLAYING:
			case BUFFERING:
				// 259 = 256 | 2 | 1, which is seek, pause and stop. 261 = 256 | 4 | 1, which is
				// seek, play and stop.
				a = 259L;
				break;
			case PAUSED:
				a = 261L;
				break;
			case IDLE:
				// An empty or null playlist falls through to default, which gives 0. Otherwise 260
				// = 256 | 4, seek and play.
				if (playlist != null && playlist.size() > 0) {
					a = 260L;
					break;
				}
			default:
				a = 0L;
				break;
		}

		// Next needs at least one item after the current one: size 5 allows it at index 3 (5 - 3 =
		// 2) but not at index 4.
		if (playlist != null && playlist.size() - playlistIndex > 1) {
			a |= 32L;
		}

		// Previous needs a current index above 0 in a playlist of two or more items.
		return playlistIndex > 0 && playlist != null && playlist.size() > 1 ? a | 16L : a;
	}
}
