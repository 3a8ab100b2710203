/*
 * Binds the dossier screen. Loading and error flags set the visibility of the loading indicator
 * and the error view, and a title model sets the toolbar title. Each setter stores its value in
 * the superclass field, sets one dirty bit and requests a rebind, while invalidateAll sets bit 3.
 * executeBindings swaps the flags out under the lock and then updates only the views whose own
 * bit, or bit 3, is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import action.DossierFragment;
import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.fr.R;
import ch.blick.news.news.ui.customview.ErrorScreenView;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.ui.util.ViewUtilsKt;

public final class DossierBinding extends DossierBindingBase {

    /**
     * Only the refresh layout and the recycler view (slots 4 and 5) are keyed by id; slots 0 to 3
     * are not listed.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.dossier_swipe_refresh_layout, 4);
        viewIdMap.put(R.id.dossier_widget_recycler_view, 5);
    }

    // views
    public final LoadingIndicatorView mboundView1;

    // bit 0: loadingVisible, bit 1: titleModel, bit 2: errorVisible, bit 3: rebind everything
    public long mDirtyFlags = -1L;

    public DossierBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 slots, covering indices 0 to 5.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private DossierBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[0], (ErrorScreenView) bindings[3],
                (SwipeRefreshLayout) bindings[4], (WidgetRecyclerView) bindings[5], (MaterialToolbar) bindings[2]);
        this.container.setTag(null);
        this.errorView.setTag(null);
        this.mboundView1 = ((LoadingIndicatorView) bindings[1]);
        this.mboundView1.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // applies the pending visibility and title changes
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean viewModelLoadingVisible = mLoadingVisible;
        DossierFragment.Layout2 viewModelTitleModel = mTitleModel;
        Boolean viewModelErrorVisible = mErrorVisible;
        boolean errorVisible = false;
        // 0x9 is bit 0 or bit 3. A null Boolean unboxes to false.
        boolean loadingVisible = (dirtyFlags & 0x9L) != 0 ? androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingVisible) : false;
        // 0xa is bit 1 or bit 3. A null model yields a null title; for example,
        // setTitleModel(null) gives flags 0x2, and null is passed to setTitle.
        String viewModelTitleModelTitle = (dirtyFlags & 0xaL) != 0 && viewModelTitleModel != null
                ? viewModelTitleModel.getTitle() : null;
        // 0xc is bit 2 or bit 3. safeUnbox turns a null Boolean into false.
        if ((dirtyFlags & 0xcL) != 0) {
            errorVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorVisible);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewUtilsKt.setViewVisibility(this.errorView, errorVisible, null);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ViewUtilsKt.setViewVisibility(this.mboundView1, loadingVisible, null);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.toolbar.setTitle(viewModelTitleModelTitle);
        }
    }

    // true while bindings are pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // marks everything dirty and schedules a rebind
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 3 matches all three masks, so the title and both visibilities are refreshed.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * The value is stored before bit 0 is set, so the pass requested here reads it. notifyChange
     * alerts observers of the binding.
     */
    @Override
    public final void setLoadingVisible(Boolean LoadingVisible) {
        this.mLoadingVisible = LoadingVisible;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * Sets bit 1, so only the title branch runs unless another bit is also pending.
     */
    @Override
    public final void setTitleModel(DossierFragment.Layout2 TitleModel) {
        this.mTitleModel = TitleModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * Sets bit 2 and follows the same order as the other setters.
     */
    @Override
    public final void setErrorVisible(Boolean ErrorVisible) {
        this.mErrorVisible = ErrorVisible;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyChange();
        requestRebind();
    }
}
