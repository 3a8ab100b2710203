/*
 * Binding for a LinearLayout that holds a loading indicator and a retry button. mapBindings fills
 * three slots: the root at 0 and the two id-mapped views at 1 and 2. Those two views go to
 * LoadingRetryBindingBase, and the root is tagged with this binding. There are no variables, so a
 * rebind only clears the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.fr.R;

import com.google.android.material.button.MaterialButton;

public final class LoadingRetryBinding extends LoadingRetryBindingBase  {

    /**
     * Slot numbers here must match the indexes the private constructor reads: 1 for the indicator
     * and 2 for the button.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.progress_bar, 1);
        VIEW_ID_MAP.put(R.id.retry_button, 2);
    }

    public LoadingRetryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null,
                        VIEW_ID_MAP)
        );
    }

    private LoadingRetryBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // This base constructor takes the root first and the binding component last, unlike the
        // others in this package.
        super(root
            , (LoadingIndicatorView) bindings[1]
            , (MaterialButton) bindings[2]
            , bindingComponent
        );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
