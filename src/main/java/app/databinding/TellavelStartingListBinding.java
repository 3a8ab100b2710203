/*
 * Builds the TellavelStartingBinding for a starting-list layout: one pass collects the root
 * FrameLayout, a WebView and a loading indicator into three slots and passes all three to the base
 * class, which stores the root as container. No expressions are bound, so only a dirty flag
 * changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.fr.R;

public final class TellavelStartingListBinding extends TellavelStartingBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.sport_tellavel_starting_list_web_view, 1);
        sViewsWithIds.put(R.id.sport_tellavel_starting_list_progress_bar, 2);
    }

    public TellavelStartingListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private TellavelStartingListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the web view id is slot 1 and the progress bar slot 2, the reverse of the lineup
        // binding, so the constructor reads slot 2 for the progress bar and slot 1 for the web
        // view.
        super(bindingComponent, root, (FrameLayout) bindings[0], (LoadingIndicatorView) bindings[2], (WebView) bindings[1]);
        this.container.setTag(null);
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
