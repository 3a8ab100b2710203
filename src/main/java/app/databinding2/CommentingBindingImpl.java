/*
 * Binds the commenting screen and drives three visibilities from Boolean variables: loading
 * controls the loading indicator, empty controls the text view in slot 1, and error controls the
 * error screen. Each setter stores its value, sets its own bit and requests a rebind, while
 * invalidateAll sets bit 3. executeBindings takes and clears the flags under the lock, then
 * updates only the views whose own bit or bit 3 is set. A single setter call therefore leaves the
 * other two views as they were.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.fr.R;
import ch.blick.news.news.commenting.ui.recyclerview.CommentingRecyclerView;
import ch.blick.news.news.ui.customview.ErrorScreenView;

import com.google.android.material.appbar.MaterialToolbar;

import app.ui.util.ViewUtilsKt;

public final class CommentingBindingImpl extends CommentingBinding {

    /**
     * Slots 4 to 10 are keyed by id. Slots 0 to 3 (the root, the empty text, the error screen and
     * the loading indicator) are not listed here.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.commenting_toolbar, 4);
        viewIdMap.put(R.id.commenting_comments_container, 5);
        viewIdMap.put(R.id.swipe_refresh_layout, 6);
        viewIdMap.put(R.id.commenting_recycler_view, 7);
        viewIdMap.put(R.id.commenting_bottom_bar_container, 8);
        viewIdMap.put(R.id.commenting_bottom_bar_divider, 9);
        viewIdMap.put(R.id.commenting_bottom_bar_back_image, 10);
    }

    // views
    public final TextView mboundView1;

    // bit 0: loadingVisible, bit 1: emptyVisible, bit 2: errorVisible, bit 3: rebind everything
    public long mDirtyFlags = -1L;

    public CommentingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 slots, one past the highest id slot, which is 10.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    private CommentingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[10], (View) bindings[9], (FrameLayout) bindings[5],
                (ErrorScreenView) bindings[2], (CommentingRecyclerView) bindings[7], (MaterialToolbar) bindings[4],
                (LoadingIndicatorView) bindings[3], (SwipeRefreshLayout) bindings[6]);
        this.errorScreen.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.loadingIndicator.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // applies the pending visibility changes
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean viewModelLoadingVisible = mLoadingVisible;
        Boolean viewModelEmptyVisible = mEmptyVisible;
        Boolean viewModelErrorVisible = mErrorVisible;
        boolean errorVisible = false;
        // 0x9 is bit 0 or bit 3. safeUnbox turns a null Boolean into false, so an unset variable
        // passes false.
        boolean loadingVisible = (dirtyFlags & 0x9L) != 0 ? androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingVisible) : false;
        // 0xa is bit 1 or bit 3.
        boolean emptyVisible = (dirtyFlags & 0xaL) != 0 ? androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmptyVisible) : false;
        // 0xc is bit 2 or bit 3. For example, after setErrorVisible(true) alone the flags are 0x4.
        // Then only the error branches run, because 0x4 & 0x9 and 0x4 & 0xa are both 0.
        if ((dirtyFlags & 0xcL) != 0) {
            errorVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorVisible);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewUtilsKt.setViewVisibility(this.errorScreen, errorVisible, null);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ViewUtilsKt.setViewVisibility(this.mboundView1, emptyVisible, null);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ViewUtilsKt.setViewVisibility(this.loadingIndicator, loadingVisible, null);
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
            // Bit 3 alone matches all three masks, so every view is updated on the next pass.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * The value is stored before its bit is set, so the pass requested here reads it. notifyChange
     * alerts observers of the binding.
     */
    @Override
    public final void setEmptyVisible(Boolean EmptyVisible) {
        this.mEmptyVisible = EmptyVisible;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * Same order as setEmptyVisible, using bit 2.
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

    /**
     * Same order again, using bit 0.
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
}
