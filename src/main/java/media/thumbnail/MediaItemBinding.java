/*
 * Binding for the tallelin_item_media_item layout: one MediaItemView plus a mediaItem variable
 * that is set through setMediaItem() and applied to the view.
 */
package media.thumbnail;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

import android.view.View;

import ch.blick.news.tallelin.ui.customview.mediapicker.MediaItemView;

import tallelin.ui2.MediaItemAdapter;

public abstract class MediaItemBinding extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Writing this field directly sets no dirty flag, so only setMediaItem() leads to a rebind.
   */
  public MediaItemAdapter.MediaViewHolder.MediaItem mediaItem;

  public final MediaItemView mediaItemView;

  static {
    DEFAULT_VALUE = 0;
  }

  public MediaItemBinding(Object _bindingComponent, View _root,
      MediaItemView mediaItemView) {
    super(_bindingComponent, _root, 0);
    this.mediaItemView = mediaItemView;
  }

  /**
   * MediaItemBindingImpl stores the item, flags it dirty and schedules a rebind.
   */
  public abstract void setMediaItem(MediaItemAdapter.MediaViewHolder.MediaItem mediaItem);

  /**
   * Inflates tallelin_item_media_item into the parent (or only against it) and returns its binding.
   */
  public static MediaItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // No binding component is supplied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.tallelin_item_media_item, root, attachToRoot, null);
  }
}
