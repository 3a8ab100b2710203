/*
 * Binds a layout with several root views. mapBindings walks all the roots into a three-slot array;
 * the two text views go to the superclass and the view in slot 2 is kept here. Nothing is bound
 * from data, so the flag methods only record whether a pass is pending and executeBindings just
 * clears them.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

public final class CommentRepliesBinding extends CommentReplyBindingBase {

    // views
    public final View mboundView2;

    // bit 0: rebind everything
    public long mDirtyFlags = -1L;

    public CommentRepliesBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // 3 is the slot count, matching the indices 0 to 2 read below. No id table is passed.
        this(bindingComponent, roots, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, roots, 3, null, null));
    }

    private CommentRepliesBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], (TextView) bindings[0], (TextView) bindings[1]);
        this.mboundView2 = ((View) bindings[2]);
        this.mboundView2.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        // Tags each root, not only roots[0], so the binding can be found from any of them.
        setRootTag(roots);
        // Runs after the tags are set, so the first rebind is requested on a fully set-up binding.
        invalidateAll();
    }

    // nothing is bound, only the dirty flags are cleared
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    // true while bindings are pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // marks everything dirty and schedules a rebind
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
