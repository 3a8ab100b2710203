/*
 * Binds the polls_riddle layout. A web view, a loading-indicator container and a registration-wall
 * dialog view go to the base class, while the root FrameLayout is kept in this class's own
 * container field. Construction maps the tree once, clears the root's tag, links the root to this
 * binding and requests a rebind. Since no variables exist, rebinding just clears the dirty flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import ch.blick.news.blickUiComponents.regwallcontentblockerdialogview.RegWallContentBlockerDialogView;
import ch.blick.news.fr.R;
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

public final class PollsRiddleBinding extends RegWallWebViewBaseBinding
{

    /**
     * Slot numbers follow this id order: web view 1, loading container 2, dialog 3. Slot 0 stays
     * reserved for the root.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.polls_riddle_cmp_aware_web_view, 1);
        viewIds.put(R.id.polls_riddle_loading_indicator_container, 2);
        viewIds.put(R.id.polls_riddle_reg_wall_content_blocker_dialog_view, 3);
    }
    public final FrameLayout container;
    public long dirtyFlags;

    public PollsRiddleBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(dataBindingComponent, root, 4, null, viewIds));
    }

    private PollsRiddleBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, (CmpAwareWebView) bindings[1], (FrameLayout) bindings[2], (RegWallContentBlockerDialogView) bindings[3]);
        dirtyFlags = -1L;
        // The base class does not take the root, so it is read from slot 0 and stored here before
        // its tag is cleared.
        container = (FrameLayout)bindings[0];
        container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        // Any nonzero value makes hasPendingBindings return true until executeBindings resets it.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Inflates polls_riddle into the parent (or only against it) and returns its binding.
     */
    public static PollsRiddleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.polls_riddle, root, attachToRoot, null);
    }
}
