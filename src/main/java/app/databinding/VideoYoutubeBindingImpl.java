/*
 * Binding for the video_youtube layout with no bound variables, so its only state is the dirty
 * flag. The constructor maps the views into slots, tags the root with this binding and marks
 * everything dirty. The rebind scheduled there only clears that flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import ch.blick.news.fr.R;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Binding for video_youtube: the root FrameLayout in slot 0 is the container, and the player is
 * slot 1.
 */
public final class VideoYoutubeBindingImpl extends VideoYoutubeBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Views found by id get the slots after the root; the player's id maps to slot 1.
    sViewsWithIds.put(R.id.video_youtube_player, 1);
  }

  /**
   * Starts with all bits set, so hasPendingBindings reports pending work until executeBindings
   * clears it.
   */
  public long mDirtyFlags = -1L;

  public VideoYoutubeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Two slots: the root found by its layout tag, plus the player found by id.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private VideoYoutubeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (YouTubePlayerView) bindings[1], (FrameLayout) bindings[0]);
    // The layout tag has done its job of finding the root and is cleared.
    this.container.setTag(null);
    // Tagging the root lets the binding be looked up again from its view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    // The flag is read and written under the binding's own lock in all three methods.
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void executeBindings() {
    // Nothing is bound, so clearing the flag is all a rebind does.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Inflates video_youtube into the parent (or only against it) and returns its binding.
   */
  public static VideoYoutubeBindingImpl inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.video_youtube, root, attachToRoot, null);
  }
}
