/*
 * Binding that has mapBindings fill a three-slot array from the inflated tree: slot 0 is the root
 * frame, and the id table puts the CmpAwareWebView at 1 and the loading container at 2. The
 * private constructor hands web view, root and container to IxmeTiaBindingBase in that order. It
 * then clears the root's tag, marks the root view with this binding and queues a rebind. With no
 * variables to bind, executeBindings just zeroes dirtyFlags, and hasPendingBindings reports
 * whether it is nonzero.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import ch.blick.news.fr.R;
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;
import androidx.databinding.DataBindingComponent;

public final class IxmeTiaBinding extends IxmeTiaBindingBase {
    public long dirtyFlags = -1;

    public IxmeTiaBinding(DataBindingComponent component, View rootView) {
        this(component, rootView, mapBindings(component, rootView, 3, null, sViewsWithIds));
    }

    private IxmeTiaBinding(DataBindingComponent component, View rootView, Object[] bindings) {
        super(component, rootView, (CmpAwareWebView) bindings[1], (FrameLayout) bindings[0],
            (FrameLayout) bindings[2]);
        rootLayout.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Slot numbers here must stay in step with the casts in the private constructor; slot 2 must
     * hold a FrameLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.podcast_podigee_cmp_aware_web_view, 1);
        sViewsWithIds.put(R.id.podcast_podigee_loading_indicator_container, 2);
    }

    /**
     * Inflates podcast_podigee into the parent (or only against it) and returns its binding.
     */
    public static IxmeTiaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.podcast_podigee, root, attachToRoot, null);
    }
}
