package media.thumbnail;

import android.net.Uri;
import android.view.View;

import ch.blick.news.fr.R;
import ch.blick.news.tallelin.ui.customview.mediapicker.MediaItemView;

import tallelin.ui2.MediaItemAdapter;

public final class MediaItemBindingImpl extends MediaItemBinding {
  /**
   * Bit 0x1 is the mediaItem variable and 0x2 is a full rebind. The initial -1 makes the first
   * pass run.
   */
  public long dirtyFlags = -1L;

  public MediaItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
  }

  private MediaItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (MediaItemView) bindings[0]
        );
    this.mediaItemView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  // Marks all bindings dirty and schedules a rebind.
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  // Whether any binding is still waiting to be applied.
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setMediaItem(MediaItemAdapter.MediaViewHolder.MediaItem MediaItem) {
    this.mediaItem = MediaItem;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyChange();
    // notifyChange() runs before requestRebind() so that any notifying work happens before the rebind is scheduled.
    requestRebind();
  }

  // Applies the pending state to the views.
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
        // Stays null when mediaItem is null, so the view is then given a null URI.
        Uri mediaItemUri = null;
        MediaItemAdapter.MediaViewHolder.MediaItem mediaItem = this.mediaItem;

        // Mask 0x3 covers both an item change and a full rebind.
        if ((dirtyFlags & 0x3L) != 0) {
                if (mediaItem != null) {
                    // read mediaItem.uri
                    mediaItemUri = mediaItem.getUri();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mediaItemView.setImageUri(mediaItemUri);
        }
  }

}
