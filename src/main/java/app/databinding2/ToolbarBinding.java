/*
 * Concrete toolbar binding. The layout at slot 0 and five views found by id in slots 1 to 5 are
 * passed to the base class, the root is tagged with this binding and the flags are set dirty.
 * Having no variables, executeBindings only clears the flags, so the toolbar's views change only
 * through code that uses the fields.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import ch.blick.news.fr.R;

public final class ToolbarBinding extends ToolbarBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.toolbar_divider, 1);
        sViewsWithIds.put(R.id.toolbar_back_image, 2);
        // The view with id toolbar_gift_sharing_image lands in slot 3, which the constructor
        // passes as toolbarPelneToImage.
        sViewsWithIds.put(R.id.toolbar_gift_sharing_image, 3);
        sViewsWithIds.put(R.id.toolbar_comments_text, 4);
        sViewsWithIds.put(R.id.toolbar_share_image, 5);
    }

    public ToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        // Slot order differs from parameter order: layout 0, back image 2, comments text 4,
        // divider 1, slot-3 image, share image 5.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
        );

        this.toolbarLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // invalidate all
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Any non-zero value keeps hasPendingBindings true until executeBindings resets
                // it.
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
