/*
 * Binding for the ad slot in an image gallery. It maps the label text and the banner view by id
 * and passes them, with the root container, to AdBannerBaseBinding. It then registers itself and
 * requests its first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;
import ch.valneza.ringieradsdk.external.ads.banner.LorronoAdBannerView;

public final class ImageGalleryAdBinding extends AdBannerBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.image_gallery_ad_label_text, 1);
    sViewsWithIds.put(R.id.image_gallery_ad_banner_view, 2);
  }

  /**
   * Every bit is set at first, so hasPendingBindings() reports pending work until executeBindings() clears it.
   */
  public long mDirtyFlags = -1L;

  public ImageGalleryAdBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Three slots: 0 for the root, 1 for the label text, 2 for the banner.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ImageGalleryAdBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The banner (slot 2) comes first in the argument list, then the root layout and then the
    // label.
    super(bindingComponent, root, (LorronoAdBannerView) bindings[2],
        (ConstraintLayout) bindings[0], (TextView) bindings[1]);
    this.container.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Sets one dirty bit and then lets requestRebind() schedule the rebind.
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

  /**
   * Clearing the flag is all a rebind does here, so once it runs hasPendingBindings returns false
   * until the next invalidateAll.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
