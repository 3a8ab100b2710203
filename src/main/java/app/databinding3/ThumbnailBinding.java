/*
 * Binds a two-view layout, an image and a caption, that has no data expressions. A 2-slot array
 * from mapBindings is cast into the fields of ThumbnailBindingBase, whose constructor takes the
 * root first and the binding component last. Tags are then cleared, the roots tagged and a rebind
 * requested. The static inflate creates the binding from a layout resource through
 * ViewDataBinding.inflateInternal.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/**
 * Card video element thumbnail binding.
 */
public final class ThumbnailBinding extends ThumbnailBindingBase {

    //
    // API
    //

    public ThumbnailBinding(DataBindingComponent bindingComponent, View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ThumbnailBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Argument order differs from the other bindings: root comes first and bindingComponent
        // last. Slot 0 is the image and slot 1 the caption.
        super(root[0], (ImageView) bindings[0], (TextView) bindings[1], bindingComponent);

        this.thumbnailImage.setTag(null);
        this.captionLabel.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so executing only clears the flags, under the same lock that
        // hasPendingBindings reads them with.
        synchronized (this){
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 1 marks pending work until executeBindings() clears it.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    //
    // Members
    //

    /**
     * Dirty flags.
     */
    public long dirtyFlags = -1L;

    /**
     * Inflates live_button into the parent (or only against it) and returns its binding.
     */
    public static ThumbnailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.live_button, root, attachToRoot, null);
    }
}
