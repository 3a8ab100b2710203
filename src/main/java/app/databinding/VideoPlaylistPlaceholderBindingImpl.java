/*
 * Concrete binding for the playlist placeholder. A static id map tells mapBindings where to put
 * each child, and the private constructor passes those slots to the parent's fields. It then tags
 * the root with this binding and schedules a rebind. executeBindings writes no view; it only
 * resets the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;

public final class VideoPlaylistPlaceholderBindingImpl extends VideoPlaylistPlaceholderBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, all bits set, so hasPendingBindings() reports pending work until executeBindings() clears it.
     */
    public long mDirtyFlags = -1;

    static {
        // Slot 0 stays free for the root ConstraintLayout, so the ids start at 1.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.playlist_placeholder_image, 1);
        sparseIntArray.put(R.id.playlist_placeholder_title, 2);
        sparseIntArray.put(R.id.playlist_placeholder_catchword, 3);
        sparseIntArray.put(R.id.playlist_placeholder_text_line_1, 4);
        sparseIntArray.put(R.id.playlist_placeholder_text_line_2, 5);
        sparseIntArray.put(R.id.playlist_placeholder_text_line_3, 6);
    }

    public VideoPlaylistPlaceholderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six mapped ids.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout.
    private VideoPlaylistPlaceholderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the id map. For example, the catchword id is at 3, so bindings[3]
        // becomes catchwordView, and the title id at 2 becomes titleView, passed last.
        super(bindingComponent, root, (View) bindings[3], (ConstraintLayout) bindings[0], (View) bindings[4], (View) bindings[5], (View) bindings[6], (View) bindings[2]);
        // Clears the tag that mapBindings read to locate the root.
        this.rootLayout.setTag(null);
        // Makes DataBindingUtil.getBinding(root) return this instance.
        root.setTag(R.id.dataBinding, this);
        // The field initializer has already stored -1 here. invalidateAll replaces it with 1, so
        // hasPendingBindings stays true until the first executeBindings.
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
