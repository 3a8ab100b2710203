/*
 * Binds an embed layout with a web view and a loading area. The public constructor has mapBindings
 * fill three slots: the root FrameLayout at 0 and, through sViewsWithIds, the web view at 1 and
 * the loading indicator container at 2. It forwards them to the base, clears the root's layout
 * tag, registers itself on the root and triggers a first rebind. Because no variables are bound,
 * executeBindings only sets the dirty flag back to zero.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import ch.blick.news.fr.R;
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

public final class SpotifyBinding extends SpotifyBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public SpotifyBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots are requested, one more than the id table holds, so that slot 0 can hold the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, SpotifyBinding.sViewsWithIds));
    }

    private SpotifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CmpAwareWebView) bindings[1], (FrameLayout) bindings[0], (FrameLayout) bindings[2]);
        this.mDirtyFlags = -1;
        this.container.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.spotify_cmp_aware_web_view, 1);
        SpotifyBinding.sViewsWithIds.put(R.id.spotify_loading_indicator_container, 2);
    }

    /**
     * Inflates spotify into the parent (or only against it) and returns its binding.
     */
    public static SpotifyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.spotify, root, attachToRoot, null);
    }
}
