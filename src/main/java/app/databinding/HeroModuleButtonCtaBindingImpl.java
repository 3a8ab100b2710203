/*
 * Concrete binding for a layout made of a FrameLayout root and one MaterialButton. The public
 * constructor maps the root's views into a two-slot array. The private constructor then hands slot
 * 1 to the superclass, keeps slot 0 as rootLayout, tags the root with this binding and marks it
 * dirty. executeBindings, hasPendingBindings and invalidateAll share one long of dirty flags,
 * guarded by the instance lock. No data is bound here, so a rebind only clears the flags.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class HeroModuleButtonCtaBindingImpl extends HeroModuleButtonCtaBinding {
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the button's id to slot 1, so mapBindings places the button at index 1 of the
        // array.
        sViewsWithIds.put(ch.blick.news.fr.R.id.hero_module_button_cta, 1);
    }

    // View Targets
    public final android.widget.FrameLayout rootLayout;
    /**
     * All bits dirty until invalidateAll() resets them to one.
     */
    public long dirtyFlags = -1;

    public HeroModuleButtonCtaBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array size 2 covers slots 0 and 1, and the null argument passes no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private HeroModuleButtonCtaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (com.google.android.material.button.MaterialButton) bindings[1]);

        this.rootLayout = (android.widget.FrameLayout)bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root under the dataBinding id before invalidateAll runs,
        // which is the last step once every field is set.
        root.setTag(ch.blick.news.fr.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Resets flags under the lock used by hasPendingBindings() and invalidateAll().
        synchronized(this) {
                dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Marks dirty, then requestRebind() asks for a rebind.
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
