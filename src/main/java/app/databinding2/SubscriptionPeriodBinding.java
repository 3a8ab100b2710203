/*
 * Abstract binding that gives typed access to twelve views. They are a title, a subtitle and a
 * primary button, a first group with price, ends-at, expiration text and purchase button, and a
 * second group with its own title, price, purchase button, ends-at and expiration text. The
 * constructor stores each argument in its final field in the order given. It passes 0 observable
 * fields to ViewDataBinding, so nothing is tracked for rebinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;

public abstract class SubscriptionPeriodBinding extends ViewDataBinding {
    public static final int bindingVersion = 0;

    /**
     * Most parameters share the TextView type, so callers must keep this exact order; a swapped
     * pair compiles and silently shows text in the wrong view.
     */
    public SubscriptionPeriodBinding(Object component, View root, TextView titleText, TextView subtitleText, MaterialButton primaryButton, TextView firstPriceText, TextView firstEndsAtText, TextView firstExpirationText, TextView secondTitleText, TextView secondPriceText, MaterialButton firstPurchaseButton, MaterialButton secondPurchaseButton, TextView secondEndsAtText, TextView secondExpirationText) {
        super(component, root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.primaryButton = primaryButton;
        this.firstPriceText = firstPriceText;
        this.firstEndsAtText = firstEndsAtText;
        this.firstExpirationText = firstExpirationText;
        this.secondTitleText = secondTitleText;
        this.secondPriceText = secondPriceText;
        this.firstPurchaseButton = firstPurchaseButton;
        this.secondPurchaseButton = secondPurchaseButton;
        this.secondEndsAtText = secondEndsAtText;
        this.secondExpirationText = secondExpirationText;
    }

    public final TextView titleText;

    public final TextView subtitleText;

    public final MaterialButton primaryButton;

    public final TextView firstPriceText;

    public final TextView firstEndsAtText;

    public final TextView firstExpirationText;

    public final TextView secondTitleText;

    public final TextView secondPriceText;

    public final MaterialButton firstPurchaseButton;

    public final MaterialButton secondPurchaseButton;

    public final TextView secondEndsAtText;

    public final TextView secondExpirationText;
}
