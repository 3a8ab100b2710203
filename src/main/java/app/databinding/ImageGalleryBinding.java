/*
 * Binds the image gallery layout on top of ArticleSliderBaseBinding. mapBindings fills an
 * eight-slot array: slot 0 is the layout's root FrameLayout, and slots 1 to 7 come from the ids in
 * sViewsWithIds. The private constructor passes those slots to the base class in the base's own
 * parameter order, tags the root with this binding and schedules a first rebind. executeBindings
 * only resets the dirty flag, as there are no variables to push into the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.databinding.DataBindingComponent;
import ch.blick.news.base.ui.NestedScrollableHost;
import ch.blick.news.fr.R;

public final class ImageGalleryBinding extends ArticleSliderBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public ImageGalleryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, ImageGalleryBinding.sViewsWithIds));
    }

    private ImageGalleryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not the slot numbers: it starts with
        // the left arrow (slot 6) and the right arrow (slot 5), and the root from slot 0 goes
        // seventh.
        super(bindingComponent, root, (ImageView) bindings[6], (ImageView) bindings[5], (ConstraintLayout) bindings[1], (Barrier) bindings[7], (TextView) bindings[4], (NestedScrollableHost) bindings[2], (FrameLayout) bindings[0], (ViewPager2) bindings[3]);
        this.mDirtyFlags = -1;
        this.container.setTag((Object) null);
        // Storing this under R.id.dataBinding lets DataBindingUtil.getBinding return this binding
        // when given the root view.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Moves the flag from its initial -1 to 1, so hasPendingBindings stays true until
            // executeBindings sets it back to 0.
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
        (sViewsWithIds = new SparseIntArray()).put(R.id.image_gallery_container, 1);
        ImageGalleryBinding.sViewsWithIds.put(R.id.image_gallery_nested_scrollable_host, 2);
        ImageGalleryBinding.sViewsWithIds.put(R.id.image_gallery_view_pager, 3);
        ImageGalleryBinding.sViewsWithIds.put(R.id.image_gallery_counter_text, 4);
        ImageGalleryBinding.sViewsWithIds.put(R.id.image_gallery_arrow_right_image, 5);
        ImageGalleryBinding.sViewsWithIds.put(R.id.image_gallery_arrow_left_image, 6);
        ImageGalleryBinding.sViewsWithIds.put(R.id.image_gallery_controls_top_barrier, 7);
    }

    /**
     * Inflates image_gallery into the parent (or only against it) and returns its binding.
     */
    public static ImageGalleryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.image_gallery, root, attachToRoot, null);
    }
}
