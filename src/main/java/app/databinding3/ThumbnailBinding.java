package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.databinding.DataBindingComponent;

/**
 * Card video element thumbnail binding.
 */
public final class ThumbnailBinding extends ThumbnailBindingBase {

    //
    // API
    //

    public ThumbnailBinding(DataBindingComponent bindingComponent, View[] root) {
        // 2 slots: the thumbnail image at 0 and the caption at 1.
        this(bindingComponent, root, collectViewsFromRoots(bindingComponent, root, 2, null, null));
    }

    private ThumbnailBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Arguments follow this base's own order, with the root first and the component last.
        super(root[0], (ImageView) bindings[0], (TextView) bindings[1], bindingComponent);

        // Clears both layout tags. A missing view throws NullPointerException.
        this.thumbnailImage.setTag(null);
        this.captionLabel.setTag(null);
        // Tags every root view.
        tagRootViews(root);
        this.invalidate();
    }

    @Override
    public void applyChanges() {
        synchronized (this){
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingChanges() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidate() {
        synchronized (this) {
            // Flag 1 marks pending work until applyChanges clears it.
            this.dirtyFlags = 1L;
        }

        this.requestUpdate();
    }

    //
    // Members
    //

    /**
     * Dirty flags.
     */
    public long dirtyFlags = -1L;
}
