/*
 * Binds the subscription-change screen by view ID alone. viewsWithIds assigns twenty IDs to slots
 * 1–20, and mapBindings fills a 21-slot array with the ConstraintLayout root in slot 0. The
 * private constructor casts the slots into the order the base constructor expects. No variables
 * are bound, so executeBindings only clears the pending flag that invalidateAll sets to 1.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;
import ch.blick.news.news.subscription.ui.SubscriptionPaymentLoadingView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class SubscriptionChangeBindingImpl extends SubscriptionChangeBinding {
    /**
     * Slots group the views: 1 is the toolbar, 2–8 the monthly views and 9 the divider. 10–16 are
     * the yearly views, 17–18 the googlePlay button and its description, and 19–20 the loading
     * container and loading view.
     */
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(R.id.change_subscription_monthly, 2);
        sparseIntArray.put(R.id.change_subscription_monthly_title, 3);
        sparseIntArray.put(R.id.change_subscription_monthly_price, 4);
        sparseIntArray.put(R.id.change_subscription_change_description, 5);
        sparseIntArray.put(R.id.change_subscription_monthly_ends_at, 6);
        sparseIntArray.put(R.id.change_subscription_monthly_expiration_date_text, 7);
        sparseIntArray.put(R.id.change_subscription_purchase_monthly, 8);
        sparseIntArray.put(R.id.divider_monthly, 9);
        sparseIntArray.put(R.id.change_subscription_yearly, 10);
        sparseIntArray.put(R.id.change_subscription_yearly_title, 11);
        sparseIntArray.put(R.id.change_subscription_yearly_price, 12);
        sparseIntArray.put(R.id.change_subscription_yearly_change_description, 13);
        sparseIntArray.put(R.id.change_subscription_yearly_ends_at, 14);
        sparseIntArray.put(R.id.change_subscription_yearly_expiration_date_text, 15);
        sparseIntArray.put(R.id.change_subscription_purchase_yearly, 16);
        sparseIntArray.put(R.id.btn_to_google_play, 17);
        sparseIntArray.put(R.id.tv_to_google_play_description, 18);
        sparseIntArray.put(R.id.section_loading_container_frame_layout, 19);
        sparseIntArray.put(R.id.subscription_payment_loading, 20);
    }

    public SubscriptionChangeBindingImpl(DataBindingComponent dataBindingComponent, View rootView) {
        // 21 is one more than the highest slot in viewsWithIds, 20, so every mapped view fits. Any
        // new ID needs both a map entry and a larger count.
        this(dataBindingComponent, rootView, ViewDataBinding.mapBindings(dataBindingComponent, rootView, 21, null, viewsWithIds));
    }

    private SubscriptionChangeBindingImpl(DataBindingComponent dataBindingComponent, View rootView, Object[] data) {
        // The order must match the base constructor, starting with slot 17 as googlePlayButton and
        // ending with slot 1 as toolbar. A slot number changed here without its viewsWithIds entry
        // casts the wrong view, and between two TextViews that cast would not even throw.
        super(dataBindingComponent, rootView,
                ((MaterialButton) data[17]),
                ((TextView) data[5]),
                ((TextView) data[6]),
                ((TextView) data[7]),
                ((TextView) data[4]),
                ((TextView) data[3]),
                ((MaterialButton) data[8]),
                ((MaterialButton) data[16]),
                ((TextView) data[13]),
                ((TextView) data[14]),
                ((TextView) data[15]),
                ((TextView) data[12]),
                ((TextView) data[11]),
                ((View) data[9]),
                ((FrameLayout) data[19]),
                ((SubscriptionPaymentLoadingView) data[20]),
                ((MaterialToolbar) data[1]));
        ConstraintLayout constraintLayout2 = (ConstraintLayout) data[2];
        ConstraintLayout constraintLayout3 = (ConstraintLayout) data[10];
        TextView textView = (TextView) data[18];
        ((ConstraintLayout) data[0]).setTag(null);
        // Only the root had a binding tag to clear, because every other view was found by ID; this
        // tag lets the binding be retrieved from the root.
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
