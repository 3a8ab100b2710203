/*
 * Binds the sport_tellavel_ranking layout: a root FrameLayout holding a loading indicator and a
 * WebView, found by id and passed to the parent binding. Construction clears the root's tag, tags
 * the root with this binding so it can be found from the view, and calls invalidateAll.
 * executeBindings then clears the flag without setting any view values.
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

public final class RenveMexRankingBinding extends WebViewLoadingBinding {

    /**
     * Slot 0 is the root; the loading indicator takes slot 1 and the web view slot 2.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.sport_tellavel_ranking_progress_bar, 1);
        viewIdMap.put(R.id.sport_tellavel_ranking_web_view, 2);
    }

    public long dirtyFlags = -1;

    public RenveMexRankingBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Three slots match the root plus two mapped ids; mapBindings fills each slot with the
        // view whose id the map lists for it.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private RenveMexRankingBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[0], (LoadingIndicatorView) bindings[1], (WebView) bindings[2]);
        frameLayout.setTag(null);
        // Storing the binding under R.id.dataBinding lets data binding look it up again from the
        // root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Sets the dirty flag under the lock so that hasPendingBindings() sees it, then triggers requestRebind().
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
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
    public final void executeBindings() {
        // Resets the flags under the same lock used by hasPendingBindings() and invalidateAll().
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Inflates sport_tellavel_ranking into the parent (or only against it) and returns its binding.
     */
    public static RenveMexRankingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.sport_tellavel_ranking, root, attachToRoot, null);
    }
}
