/*
 * Builds an AuthorsBinding for an inflated authors tree: it walks the tree once, collects the root
 * and five views by id into an array, and hands them to the base class. With no binding
 * expressions, its dirty flag only records whether a rebind is pending, which invalidateAll sets
 * and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import ch.blick.news.fr.R;

public final class AuthorsItemBinding extends AuthorsBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // array needs 6 slots.
        sViewsWithIds.put(R.id.authors_images_container_linear_layout, 1);
        sViewsWithIds.put(R.id.authors_info_container_linear_layout, 2);
        sViewsWithIds.put(R.id.authors_names_text_view, 3);
        sViewsWithIds.put(R.id.author_role_text_view, 4);
        sViewsWithIds.put(R.id.authors_brand_image_view, 5);
    }

    public AuthorsItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private AuthorsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the base constructor: slot 4, the role text, goes first, and
        // slot 0, the root, fills the root field.
        super(bindingComponent, root, (TextView) bindings[4], (ImageView) bindings[5], (ConstraintLayout) bindings[0], (LinearLayout) bindings[1], (LinearLayout) bindings[2], (TextView) bindings[3]);
        this.root.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }
}
