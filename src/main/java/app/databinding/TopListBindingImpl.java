/*
 * Binds the top list layout. mapBindings fills four slots: slot 0 is the root LinearLayout and
 * slots 1 to 3 come from sViewsWithIds. The base receives the items container, the loading
 * indicator and the header, while the root is used only to clear its tag. The constructor then
 * tags the root with this binding and calls invalidateAll, and executeBindings only resets the
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;
import ch.blick.news.fr.R;

public final class TopListBindingImpl extends TopListBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public TopListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, TopListBindingImpl.sViewsWithIds));
    }

    private TopListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: items_container is mapped to 3, so bindings[3] becomes itemsContainer and is
        // passed first, while the header at slot 1 is passed last.
        super(bindingComponent, root, (LinearLayout) bindings[3], (LoadingIndicatorView) bindings[2], (SectionHeaderView) bindings[1]);
        this.mDirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag((Object) null);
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
        (sViewsWithIds = new SparseIntArray()).put(R.id.toplist_section_header_view, 1);
        TopListBindingImpl.sViewsWithIds.put(R.id.toplist_loading_indicator, 2);
        TopListBindingImpl.sViewsWithIds.put(R.id.items_container, 3);
    }
}
