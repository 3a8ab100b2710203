/*
 * Binds a gallery page layout that has no variables. The public constructor maps the root's views
 * into an eight-slot array: slot 0 is the root container and slots 1 to 7 follow sViewsWithIds. It
 * then forwards the slots to the base class, registers itself on the root under R.id.dataBinding
 * and calls invalidateAll, which flags a rebind. executeBindings then only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.databinding.DataBindingComponent;
import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.fr.R;

public final class ImageGalleryItemBinding extends ImageGalleryItemBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public ImageGalleryItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, ImageGalleryItemBinding.sViewsWithIds));
    }

    private ImageGalleryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot goes to the field whose id maps to it. For example, caption_text maps to 5 and
        // credit_text to 6, so bindings[5] becomes captionText and bindings[6] becomes creditText.
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[5], (ConstraintLayout) bindings[0], (TextView) bindings[6], (LoadingIndicatorView) bindings[2], (View) bindings[7], (Guideline) bindings[3], (Guideline) bindings[4]);
        this.mDirtyFlags = -1;
        // Clearing the tag on the root container removes the layout marker the library used to
        // find it during mapping.
        this.container.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.image_gallery_image, 1);
        ImageGalleryItemBinding.sViewsWithIds.put(R.id.image_gallery_image_progress_indicator, 2);
        ImageGalleryItemBinding.sViewsWithIds.put(R.id.image_gallery_info_left_guideline, 3);
        ImageGalleryItemBinding.sViewsWithIds.put(R.id.image_gallery_info_right_guideline, 4);
        ImageGalleryItemBinding.sViewsWithIds.put(R.id.image_gallery_image_caption_text, 5);
        ImageGalleryItemBinding.sViewsWithIds.put(R.id.image_gallery_image_credit_text, 6);
        ImageGalleryItemBinding.sViewsWithIds.put(R.id.image_gallery_image_separator, 7);
    }
}
