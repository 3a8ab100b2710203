/*
 * Concrete binding for a layout with several roots and three images, found by binding tag in slots
 * 0 to 2 in that order. The first root becomes the binding's root and every root is tagged with
 * this binding. executeBindings only clears the dirty flags.
 */
package app.databinding2;

import android.view.View;

public final class ThreeImageBinding extends ThreeImageBaseBinding {
    public long dirtyFlags = -1L;

    public ThreeImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // Three slots and no id map, so every image is found through its binding tag.
        this(bindingComponent, roots, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, roots, 3, null, null));
    }

    private ThreeImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots,
                              Object[] bindings) {
        super(bindingComponent, roots[0]
            , (android.widget.ImageView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
        );

        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);

        // Tags each root with this binding, since the layout has no single root view.
        setRootTag(roots);
        // invalidate all
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Marks pending work, so hasPendingBindings returns true until the next
                // executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
