package app.ui.util;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

/**
 * Binds the share_bottom_sheet_dialog_item layout: slot 0 is the view tagged "layout/share_bottom_sheet_dialog_item_0", the views with
 * ids follow in the order of the id table. No variables are bound, so its only state is whether
 * a rebind is pending.
 */
public class ShareBottomSheetDialogItemBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sd_iv_icon, 1);
        sViewsWithIds.put(R.id.sd_tv_app_name, 2);
    }

    public final ImageView sdIvIcon;
    public final TextView sdTvAppName;

    /**
     * Starts at -1, all bits set, so hasPendingBindings() reports pending work until
     * executeBindings() clears it.
     */
    public long mDirtyFlags = -1;

    public ShareBottomSheetDialogItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ShareBottomSheetDialogItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.sdIvIcon = (ImageView) bindings[1];
        this.sdTvAppName = (TextView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Inflates share_bottom_sheet_dialog_item into the parent (or only against it) and returns its binding.
     */
    public static ShareBottomSheetDialogItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.share_bottom_sheet_dialog_item, root, attachToRoot, null);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
