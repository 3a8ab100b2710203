package app.commenting.view;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the reg_wall_content_blocker_dialog_view layout: slot 0 is the view tagged "layout/reg_wall_content_blocker_dialog_view_0", the views with
 * ids follow in the order of the id table. No variables are bound, so its only state is whether
 * a rebind is pending.
 */
public class RegWallContentBlockerDialogViewBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    public final MaterialButton regWallContentBlockerDialogViewButton;

    /**
     * Starts at -1, all bits set, so hasPendingBindings() reports pending work until
     * executeBindings() clears it.
     */
    public long mDirtyFlags = -1;

    public RegWallContentBlockerDialogViewBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, null, sViewsWithIds));
    }

    private RegWallContentBlockerDialogViewBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0);
        this.regWallContentBlockerDialogViewButton = (MaterialButton) bindings[0];
        ((MaterialButton) bindings[0]).setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    /**
     * Inflates reg_wall_content_blocker_dialog_view into the parent (or only against it) and returns its binding.
     */
    public static RegWallContentBlockerDialogViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.reg_wall_content_blocker_dialog_view, root, attachToRoot, null);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
