/*
 * Concrete menu item binding. The root linear layout sits at slot 0, and five views are found by
 * id in slots 1 to 5, then passed to the base class in its parameter order. It stores itself on
 * the root and marks itself dirty; without variables, executeBindings only clears the flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import ch.blick.news.fr.R;

public final class MenuItemBinding extends MenuItemBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.layout_container, 1);
        sViewsWithIds.put(R.id.menu_text_title, 2);
        sViewsWithIds.put(R.id.menu_image_icon, 3);
        sViewsWithIds.put(R.id.layout_children, 4);
        sViewsWithIds.put(R.id.menu_line, 5);
    }

    public MenuItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the layout at 0 plus the five ids registered above.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private MenuItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[2]
        );

        ((LinearLayout) bindings[0]).setTag(null);

        // Stores this binding on the root so the library can find it from that view later.
        root.setTag(R.id.dataBinding, this);
        // invalidate all
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Any non-zero value keeps hasPendingBindings true until executeBindings runs.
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
