/*
 * Exposes fifteen views of a standard teaser as final public fields: two linear layouts, a label
 * view, seven text views, two barriers, a separator and two images. The constructor stores each
 * argument in the field of the same name. inflate returns the binding that the data-binding
 * machinery builds for the inflated layout, typed as this base.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView;

import androidx.databinding.ViewDataBinding;

public abstract class TeaserStandardBindingBase extends ViewDataBinding {
    // views
    public final LinearLayout contentLayout;
    public final LinearLayout commercialLayout;
    public final TeaserLabelView labelView;
    public final TextView titleText;
    public final TextView catchwordText;
    public final TextView commercialText;
    public final TextView labelText;
    /**
     * Barriers are ConstraintLayout helpers that sit at the outer edge of several referenced
     * views; here they are held like any other view.
     */
    public final Barrier labelAndCommercialTextBarrier;
    public final Barrier imageAndCommercialBarrier;
    public final View separatorView;
    public final ImageView imageView;
    public final ImageView commercialImageView;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView lastText;

    /**
     * Arguments must come in the field order above; they are stored unchecked, so a null view
     * stays null in its field.
     */
    public TeaserStandardBindingBase(Object _bindingComponent, View _root, LinearLayout contentLayout, LinearLayout commercialLayout, TeaserLabelView labelView, TextView titleText, TextView catchwordText, TextView commercialText, TextView labelText, Barrier labelAndCommercialTextBarrier, Barrier imageAndCommercialBarrier, View separatorView, ImageView imageView, ImageView commercialImageView, TextView subtitleText, TextView timeText, TextView lastText) {
        // The 0 means no observable fields are tracked.
        super(_bindingComponent, _root, 0
        );
        this.contentLayout = contentLayout;
        this.commercialLayout = commercialLayout;
        this.labelView = labelView;
        this.titleText = titleText;
        this.catchwordText = catchwordText;
        this.commercialText = commercialText;
        this.labelText = labelText;
        this.labelAndCommercialTextBarrier = labelAndCommercialTextBarrier;
        this.imageAndCommercialBarrier = imageAndCommercialBarrier;
        this.separatorView = separatorView;
        this.imageView = imageView;
        this.commercialImageView = commercialImageView;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.lastText = lastText;
    }

    /**
     * Inflates sport_scoreboard_soccer (a merge layout: its views join the parent, so attachToRoot must be true) and returns its binding.
     */
    public static TeaserStandardBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic result of inflateInternal is inferred as TeaserStandardBindingBase; the null
        // means no DataBindingComponent is passed.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.sport_scoreboard_soccer, root, attachToRoot, null);
    }
}
