/*
 * Abstract binding for an offer page with a toolbar, WidgetRecyclerView, content layout and
 * payment loading view, plus two Boolean variables that control visibility. Callers change those
 * variables through the abstract setters. The concrete binding turns each setter call into a dirty
 * bit and applies it on the next rebind.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.LinearLayout;

import ch.blick.news.news.subscription.ui.SubscriptionPaymentLoadingView;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.databinding.ViewDataBinding;

public abstract class RalbeDorOfferBinding extends ViewDataBinding {
    public static final int bindingVersion = 0;

    public RalbeDorOfferBinding(Object component, View root, MaterialToolbar toolbar, WidgetRecyclerView recyclerView, LinearLayout contentLayout, SubscriptionPaymentLoadingView loadingView) {
        super(component, root, 0);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.loadingView = loadingView;
    }

    public abstract void setContainerVisible(Boolean value);

    public abstract void setLoadingVisible(Boolean value);

    public final MaterialToolbar toolbar;

    public final WidgetRecyclerView recyclerView;

    /**
     * Writing this field directly sets no dirty bit, so no rebind picks the new value up; go
     * through setContainerVisible instead.
     */
    public Boolean containerVisible;

    public final LinearLayout contentLayout;

    public final SubscriptionPaymentLoadingView loadingView;

    /**
     * Same rule as containerVisible: change it through setLoadingVisible so the loading bit is
     * set.
     */
    public Boolean loadingVisible;

    /**
     * Inflates fragment_blick_plus_offer_page into the parent (or only against it) and returns its binding.
     */
    public static RalbeDorOfferBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_blick_plus_offer_page, root, attachToRoot, null);
    }
}
