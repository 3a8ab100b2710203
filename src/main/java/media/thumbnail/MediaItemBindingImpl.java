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

  public MediaItemBindingImpl(e1.c_2 bindingComponent, View root) {
    this(bindingComponent, root, e1.e_2.i(bindingComponent, root, 1, null, null));
  }

  private MediaItemBindingImpl(e1.c_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (MediaItemView) bindings[0]
        );
    this.mediaItemView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    g();
  }

  // Marks all bindings dirty and schedules a rebind.
  @Override
  public final void g() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    k();
  }

  // Whether any binding is still waiting to be applied.
  @Override
  public final boolean e() {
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
    a();
    // a() runs before k() so that any notifying work happens before the rebind is scheduled.
    k();
  }

  // Applies the pending state to the views.
  @Override
  public final void b() {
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
