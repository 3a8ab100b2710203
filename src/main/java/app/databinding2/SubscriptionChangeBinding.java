/*
 * Abstract binding for a subscription-change screen with a monthly and a yearly option. Each
 * option has a title, price, ends-at text, expiration date and purchase button. The screen also
 * has change descriptions, a googlePlayButton, a monthly divider, a loading container, a payment
 * loading view and a toolbar. The constructor takes seventeen views in a fixed order and stores
 * each in the matching final field. inflate hands the layout to inflateInternal.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ch.blick.news.news.subscription.ui.SubscriptionPaymentLoadingView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;

public abstract class SubscriptionChangeBinding extends ViewDataBinding {
    public static final int bindingVersion = 0;

    public SubscriptionChangeBinding(Object component, View root, MaterialButton googlePlayButton, TextView changeDescription, TextView monthlyEndsAt, TextView monthlyExpirationDate, TextView monthlyPrice, TextView monthlyTitle, MaterialButton monthlyPurchaseButton, MaterialButton yearlyPurchaseButton, TextView yearlyChangeDescription, TextView yearlyEndsAt, TextView yearlyExpirationDate, TextView yearlyPrice, TextView yearlyTitle, View dividerMonthly, FrameLayout sectionLoadingContainer, SubscriptionPaymentLoadingView subscriptionPaymentLoading, MaterialToolbar toolbar) {
        // The concrete binding must pass arguments in exactly this order: many share the TextView
        // or MaterialButton type, so a swap still compiles. The 0 means no observable fields are
        // watched.
        super(component, root, 0);
        this.googlePlayButton = googlePlayButton;
        this.changeDescription = changeDescription;
        this.monthlyEndsAt = monthlyEndsAt;
        this.monthlyExpirationDate = monthlyExpirationDate;
        this.monthlyPrice = monthlyPrice;
        this.monthlyTitle = monthlyTitle;
        this.monthlyPurchaseButton = monthlyPurchaseButton;
        this.yearlyPurchaseButton = yearlyPurchaseButton;
        this.yearlyChangeDescription = yearlyChangeDescription;
        this.yearlyEndsAt = yearlyEndsAt;
        this.yearlyExpirationDate = yearlyExpirationDate;
        this.yearlyPrice = yearlyPrice;
        this.yearlyTitle = yearlyTitle;
        this.dividerMonthly = dividerMonthly;
        this.sectionLoadingContainer = sectionLoadingContainer;
        this.subscriptionPaymentLoading = subscriptionPaymentLoading;
        this.toolbar = toolbar;
    }

    /**
     * Comes from slot 17 of the mapped views in the concrete binding; the description text beside
     * it at slot 18 has no field here.
     */
    public final MaterialButton googlePlayButton;

    /**
     * Paired with yearlyChangeDescription; the concrete binding fills it from slot 5.
     */
    public final TextView changeDescription;

    public final TextView monthlyEndsAt;

    public final TextView monthlyExpirationDate;

    public final TextView monthlyPrice;

    public final TextView monthlyTitle;

    public final MaterialButton monthlyPurchaseButton;

    public final MaterialButton yearlyPurchaseButton;

    public final TextView yearlyChangeDescription;

    public final TextView yearlyEndsAt;

    public final TextView yearlyExpirationDate;

    public final TextView yearlyPrice;

    public final TextView yearlyTitle;

    public final View dividerMonthly;

    public final FrameLayout sectionLoadingContainer;

    public final SubscriptionPaymentLoadingView subscriptionPaymentLoading;

    public final MaterialToolbar toolbar;

    /**
     * Inflates fragment_change_subscription into the parent (or only against it) and returns its binding.
     */
    public static SubscriptionChangeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_change_subscription, root, attachToRoot, null);
    }
}
