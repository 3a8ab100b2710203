/*
 * Builds a LoadingWebViewBinding for a starting-lineup layout: one pass over the tree collects the
 * root FrameLayout, a loading indicator and a WebView, and the base class gets the last two. The
 * root is kept here in mboundView0. A dirty flag marks a pending rebind, and executeBindings only
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.fr.R;

public final class TellavelStartingLineupBinding extends LoadingWebViewBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final FrameLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.sport_tellavel_starting_lineup_progress_bar, 1);
        sViewsWithIds.put(R.id.sport_tellavel_starting_lineup_web_view, 2);
    }

    public TellavelStartingLineupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private TellavelStartingLineupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the progress bar and slot 2 the web view, matching the id table.
        super(bindingComponent, root, (LoadingIndicatorView) bindings[1], (WebView) bindings[2]);
        // Kept here because the base constructor takes no root view; the field is final, so this
        // is its only assignment.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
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
