/*
 * Concrete binding for a layout with several top-level roots. The mapped array holds the icon,
 * title, subtitle and action button at slots 0 to 3, and the first root becomes the binding's
 * root. With no variables, executeBindings only clears the dirty flags.
 */
package app.databinding2;

import android.view.View;

public final class ButtonImageTextBinding extends ButtonImageTextBaseBinding {
    public long dirtyFlags = -1L;

    public ButtonImageTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // mapBindings walks every root in the array. It fills four slots with no id map, so each
        // view is found by its binding tag.
        this(bindingComponent, roots, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, roots, 4, null, null));
    }

    private ButtonImageTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots,
                                   Object[] bindings) {
        // Argument order follows the base constructor rather than the slots: button from slot 3,
        // icon 0, subtitle 2, title 1.
        super(bindingComponent, roots[0]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.ImageView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
        );

        this.buttonImageTextAction.setTag(null);
        this.buttonImageTextIconImage.setTag(null);
        this.buttonImageTextSubtitle.setTag(null);
        this.buttonImageTextTitle.setTag(null);

        // Tags each root with this binding, since there is no single root view to call setTag on.
        setRootTag(roots);
        // invalidate all
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
