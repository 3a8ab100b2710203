/*
 * Concrete binding for the author header layout. It maps the five child views by id into one
 * array, hands them to the parent class fields, then tags the root with itself. executeBindings
 * writes no view, so the dirty flag only tracks whether a rebind is pending: invalidateAll sets
 * it, requestRebind schedules the rebind and executeBindings clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.blick.news.fr.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class AuthorHeadLineLayoutBinding extends AuthorHeadLineBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, all bits set, so hasPendingBindings() reports pending work until executeBindings() clears it.
     */
    public long mDirtyFlags = -1;

    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for
        // the root LinearLayout, so child slots start at 1.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.author_head_line_author_image_view, 1);
        sparseIntArray.put(R.id.author_head_line_author_name_text, 2);
        sparseIntArray.put(R.id.author_head_line_author_role_text, 3);
        sparseIntArray.put(R.id.author_head_line_social_media_container_grid_layout, 4);
        sparseIntArray.put(R.id.author_head_line_author_bio_text, 5);
    }

    public AuthorHeadLineLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five ids above.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout.
    private AuthorHeadLineLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the id map. For example, the bio id was put at 5, so bindings[5]
        // becomes bioText, the first view argument.
        super(bindingComponent, root, (TextView) bindings[5], (ShapeableImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (GridLayout) bindings[4]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(R.id.dataBinding, this);
        // The field initializer has already set mDirtyFlags to -1, and this call replaces it with
        // 1, which is still non-zero, before scheduling the first rebind.
        invalidateAll();
    }

    // Clears the dirty flags.
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    // Returns whether any dirty flag is set.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    // Sets the dirty flag, then requests a rebind.
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
