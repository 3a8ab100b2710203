/*
 * Binding for the embedded_content layout. The public constructor has mapBindings fill a
 * three-slot array: slot 0 is the root frame, and the id table puts the CmpAwareWebView at 1 and
 * the loading container at 2. The private constructor passes slots 1 and 2 to ZalnoMexBinding2,
 * keeps the root in its own field, untags it, links the root view to this binding and queues a
 * rebind. It declares no variables, so a rebind only resets dirtyFlags.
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

public final class EmbeddedContentBinding extends ZalnoMexBinding2 {

    public long dirtyFlags = -1;
    public final FrameLayout rootLayout;

    public EmbeddedContentBinding(DataBindingComponent component, View rootView) {
        this(component, rootView, mapBindings(component, rootView, 3, null, sViewsWithIds));
    }

    private EmbeddedContentBinding(DataBindingComponent component, View rootView, Object[] bindings) {
        super(component, rootView, (CmpAwareWebView) bindings[1], (FrameLayout) bindings[2]);
        rootLayout = (FrameLayout) bindings[0];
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
     * Maps view ids to the slots mapBindings fills. A slot number here must match the index the
     * private constructor casts, or the cast throws or the wrong view is stored.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.embedded_content_cmp_aware_web_view, 1);
        sViewsWithIds.put(R.id.embedded_content_loading_indicator_container, 2);
    }

    /**
     * Inflates embedded_content into the parent (or only against it) and returns its binding.
     */
    public static EmbeddedContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.embedded_content, root, attachToRoot, null);
    }
}
