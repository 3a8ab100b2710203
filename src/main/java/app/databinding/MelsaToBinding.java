/*
 * Binds the form_io layout. mapBindings fills a four-slot array: slot 0 is the root FrameLayout
 * and slots 1 to 3 are the views listed in sViewsWithIds. The base class receives slots 1 to 3,
 * while this class keeps the root as formContainer. The constructor then tags the root with this
 * binding and requests a rebind, and executeBindings only resets the dirty flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import ch.blick.news.blickUiComponents.regwallcontentblockerdialogview.RegWallContentBlockerDialogView;
import ch.blick.news.fr.R;
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

public final class MelsaToBinding extends MelsaToBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    /**
     * The layout's root, taken from slot 0, and the only view this subclass adds to the base
     * fields.
     */
    public final FrameLayout formContainer;

    public MelsaToBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, MelsaToBinding.sViewsWithIds));
    }

    private MelsaToBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CmpAwareWebView) bindings[1], (FrameLayout) bindings[2], (RegWallContentBlockerDialogView) bindings[3]);
        this.mDirtyFlags = -1;
        this.formContainer = (FrameLayout) bindings[0];
        // This line must come after the assignment above, because the final field has no value
        // until then.
        this.formContainer.setTag((Object) null);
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
        (sViewsWithIds = new SparseIntArray()).put(R.id.form_io_cmp_aware_web_view, 1);
        MelsaToBinding.sViewsWithIds.put(R.id.form_io_loading_indicator_container, 2);
        MelsaToBinding.sViewsWithIds.put(R.id.form_io_reg_wall_content_blocker_dialog_view, 3);
    }

    /**
     * Inflates form_io into the parent (or only against it) and returns its binding.
     */
    public static MelsaToBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.form_io, root, attachToRoot, null);
    }
}
