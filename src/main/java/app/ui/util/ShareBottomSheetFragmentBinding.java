package app.ui.util;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import ch.blick.news.fr.R;

/**
 * Binds the fragment_share_bottom_sheet layout: slot 0 is the view tagged "layout/fragment_share_bottom_sheet_0", the views with
 * ids follow in the order of the id table. No variables are bound, so its only state is whether
 * a rebind is pending.
 */
public class ShareBottomSheetFragmentBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sd_tv_share_url, 1);
        sViewsWithIds.put(R.id.share_bottom_sheet_dialog_copy_txt, 2);
        sViewsWithIds.put(R.id.sd_rv_share, 3);
    }

    public final TextView sdTvShareUrl;
    public final TextView shareBottomSheetDialogCopyTxt;
    public final RecyclerView sdRvShare;

    /**
     * Starts at -1, all bits set, so hasPendingBindings() reports pending work until
     * executeBindings() clears it.
     */
    public long mDirtyFlags = -1;

    public ShareBottomSheetFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ShareBottomSheetFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.sdTvShareUrl = (TextView) bindings[1];
        this.shareBottomSheetDialogCopyTxt = (TextView) bindings[2];
        this.sdRvShare = (RecyclerView) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    /**
     * Inflates fragment_share_bottom_sheet into the parent (or only against it) and returns its binding.
     */
    public static ShareBottomSheetFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_share_bottom_sheet, root, attachToRoot, null);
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
