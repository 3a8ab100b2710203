/*
 * mapBindings fills a three-slot array: the web view goes to slot 1, the progress_bar view to slot
 * 2 (cast to LoadingIndicatorView) and the root FrameLayout to slot 0. The private constructor
 * passes these to SportLineupsBaseBinding as frame, indicator and web view, clears the frame's tag
 * and stores the binding on the root. From then on, invalidateAll, executeBindings and
 * hasPendingBindings share one dirty bit.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.fr.R;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for the Tellavel live ticker layout: a frame holding a web view and a loading
 * indicator, with no bound variables.
 */
public final class RenveMexSolvoLinBinding extends SportLineupsBaseBinding {
    /**
     * Each value is the array slot for that view ID; no ID maps to slot 0.
     */
    public static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sport_tellavel_live_ticker_web_view, 1);
        sViewsWithIds.put(R.id.sport_tellavel_live_ticker_progress_bar, 2);
    }

    public RenveMexSolvoLinBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the array size: the root plus two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RenveMexSolvoLinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The progress-bar slot 2 comes before the web-view slot 1 here, to match the base's
        // parameter order; a wrong index fails the cast at runtime.
        super(bindingComponent, root, (FrameLayout) bindings[0], (LoadingIndicatorView) bindings[2],
                (WebView) bindings[1]);
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the dirty bit and asks for the first pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Only the flag write is guarded; requestRebind runs outside the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view is updated; the pass leaves hasPendingBindings false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Inflates sport_tellavel_live_ticker into the parent (or only against it) and returns its binding.
     */
    public static RenveMexSolvoLinBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.sport_tellavel_live_ticker, root, attachToRoot, null);
    }
}
