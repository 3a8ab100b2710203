/*
 * Binds the visibility of the floating player's error view, player container and loading indicator
 * to one nullable view state. setViewState sets bit 0x1 and invalidateAll sets 0x2; both request a
 * rebind. executeBindings snapshots and clears the flags under the lock, reads the three booleans
 * and applies each one to its view. The card view and card container come from the id map and are
 * only passed to the base class.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.fr.R;
import ch.blick.news.news.ui.customview.ErrorScreenView;

import app.ui.util.ViewUtilsKt;

public final class FloatingPlayerBinding extends FloatingPlayerBaseBinding {
    /**
     * Only the card container (slot 4) and card view (slot 5) are found by id; slots 0 to 3 are
     * filled through binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    /**
     * Only this subclass holds these views, so they are assigned after super() instead of being
     * passed up.
     */
    @NonNull
    public final FrameLayout cardContainer;
    @NonNull
    public final LoadingIndicatorView loadingIndicator;

    static {
        sViewsWithIds.put(R.id.floating_player_card_view_container, 4);
        sViewsWithIds.put(R.id.floating_player_card_view, 5);
    }

    public FloatingPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FloatingPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        super(bindingComponent, root
            , (ErrorScreenView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.fragment.app.FragmentContainerView) bindings[1]
        );

        this.errorView.setTag(null);
        this.playerContainer.setTag(null);
        // Slot 0 holds the card container, which this class keeps as its own field.
        this.cardContainer = (FrameLayout) bindings[0];
        this.cardContainer.setTag(null);
        this.loadingIndicator = (LoadingIndicatorView) bindings[3];
        this.loadingIndicator.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // invalidate all
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // 0x2 marks a full invalidation; it still passes the 0x3 mask in executeBindings,
                // so every view is rebound.
                dirtyFlags = 0x2L;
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
    public final void setViewState(@Nullable ch.blick.news.news.container.ui.NewsContainerActivity.VisibilityLayout ViewState) {
        this.mViewState = ViewState;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Calls notifyChange() before requestRebind(). Only the shown code fixes this order; both run after the flag is
        // set.
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears in one locked step. A setViewState that runs after this point
            // leaves its bit set and requests the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ch.blick.news.news.container.ui.NewsContainerActivity.VisibilityLayout viewState = mViewState;
        boolean viewStateIsContentVisible = false;
        boolean viewStateIsErrorVisible = false;
        boolean viewStateIsLoadingVisible = false;
        // 0x3 covers 0x1 (state changed) and 0x2 (full invalidation). For example, flags 0x1 & 0x3
        // = 0x1, so the booleans are read; with a null state they stay false.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewState != null) {
                    // read viewState.isLoadingVisible()
                    viewStateIsLoadingVisible = viewState.isLoadingVisible();
                    // read viewState.isErrorVisible()
                    viewStateIsErrorVisible = viewState.isErrorVisible();
                    // read viewState.isContentVisible()
                    viewStateIsContentVisible = viewState.isContentVisible();
                }
        }
        // Same mask as the read above, so the views change exactly when the booleans were
        // computed.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewUtilsKt.setViewVisibility(this.errorView, viewStateIsErrorVisible, null);
            ViewUtilsKt.setViewVisibility(this.playerContainer, viewStateIsContentVisible, null);
            ViewUtilsKt.setViewVisibility(this.loadingIndicator, viewStateIsLoadingVisible, null);
        }
    }
}
