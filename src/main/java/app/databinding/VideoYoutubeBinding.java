/*
 * Base binding for the video_youtube layout. It keeps the player view and its frame container, and
 * inflate builds the binding through the inherited inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.FrameLayout;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public abstract class VideoYoutubeBinding extends androidx.databinding.ViewDataBinding {
  public static final int FIELD_COUNT = 0;

  public final FrameLayout container;

  public final YouTubePlayerView player;

  /**
   * The player comes before its container in the argument list, the reverse of the field order.
   */
  public VideoYoutubeBinding(Object _bindingComponent, View _root, YouTubePlayerView player,
                                FrameLayout container) {
    // FIELD_COUNT 0: no observable fields are watched.
    super(_bindingComponent, _root, FIELD_COUNT);
    this.player = player;
    this.container = container;
  }

    /**
     * Inflates the video_youtube layout; the data-binding mapper makes the binding of its root.
     */
    public static VideoYoutubeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.video_youtube, root, attachToRoot, null);
    }
}
