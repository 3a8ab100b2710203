/*
 * Binds the offer page and drives two visibility switches. setContainerVisible and
 * setLoadingVisible store their value, OR a bit into dirtyFlags and request a rebind.
 * executeBindings later reads those bits to decide which of containerLayout and loadingView to
 * update. invalidateAll sets a bit that both masks include, so a full rebind reapplies both
 * values.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import ch.blick.news.fr.R;
import ch.blick.news.news.subscription.ui.SubscriptionPaymentLoadingView;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.ui.util.ViewUtilsKt;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class RalbeDorOfferBindingImpl extends RalbeDorOfferBinding {
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;
    /**
     * Slot 1 of the mapped views, held here because the base class has no field for it;
     * executeBindings sets its visibility from containerVisible.
     */
    public final FrameLayout containerLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.blick_plus_offer_page_toolbar, 3);
        sparseIntArray.put(R.id.blick_plus_offer_page_widget_recycler_view, 4);
    }

    public RalbeDorOfferBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, viewsWithIds));
    }

    private RalbeDorOfferBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] data) {
        super(dataBindingComponent, view,
                ((MaterialToolbar) data[3]),
                ((WidgetRecyclerView) data[4]),
                ((LinearLayout) data[0]),
                ((SubscriptionPaymentLoadingView) data[2]));
        this.contentLayout.setTag(null);
        this.containerLayout = ((FrameLayout) data[1]);
        this.containerLayout.setTag(null);
        this.loadingView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter that runs after this point sets its
            // bit again and is handled on the next pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Example: after only setLoadingVisible, flags is 2, so containerFlag = 5 & 2 = 0 and
        // loadingFlag = 6 & 2 = 2, and only loadingView is touched. After invalidateAll, flags is
        // 4 and both masks match.
        Boolean containerVisible = this.containerVisible;
        Boolean loadingVisible = this.loadingVisible;
        // flag 1: containerVisible changed, flag 2: loadingVisible changed, flag 4: full rebind
        long containerFlag = 5L & flags;
        boolean containerValue = false;
        if (containerFlag != 0L) {
            // safeUnbox turns a null Boolean into false, so an unset variable still yields a
            // definite visibility on the first rebind.
            containerValue = safeUnbox(containerVisible);
        }
        long loadingFlag = 6L & flags;
        boolean loadingValue = false;
        if (loadingFlag != 0L) {
            loadingValue = safeUnbox(loadingVisible);
        }
        if (containerFlag != 0L) {
            ViewUtilsKt.setViewVisibility(this.containerLayout, containerValue, null);
        }
        if (loadingFlag != 0L) {
            ViewUtilsKt.setViewVisibility(this.loadingView, loadingValue, null);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void setContainerVisible(Boolean containerVisible) {
        this.containerVisible = containerVisible;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void setLoadingVisible(Boolean loadingVisible) {
        this.loadingVisible = loadingVisible;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
    }
}
