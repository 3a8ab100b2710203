/*
 * Declares the shape shared by the scoreboard bindings. A subclass resolves the layout's views and
 * hands them to the constructor, which stores each one in a public final field for callers to
 * read. Instances come from inflate, which has the data-binding runtime inflate
 * sport_scoreboard_hockey and build the matching binding.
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
import androidx.databinding.ViewDataBinding;

import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView;

/**
 * Base of the scoreboard binding: two team rows with their images, a label and six texts. It
 * observes no fields.
 */
public abstract class SportScoreboardHockeyBinding extends ViewDataBinding {
    /**
     * The fields are public and final, so callers reach the views directly and nothing can replace
     * a view after construction.
     */
    public final LinearLayout firstLayout;
    public final Barrier barrier;
    public final View spacerView;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final LinearLayout secondLayout;
    public final TeaserLabelView labelView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;

    /**
     * Each argument is stored as given, with no null check. The caller must pass the views in this
     * parameter order, which differs from any slot order.
     */
    public SportScoreboardHockeyBinding(Object bindingComponent, View root, LinearLayout firstLayout,
            Barrier barrier, View spacerView, ImageView firstImage, ImageView secondImage,
            LinearLayout secondLayout, TeaserLabelView labelView, TextView firstText,
            TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText,
            TextView sixthText) {
        // Passing 0 tells ViewDataBinding there are no observable local fields, so it sets up no
        // field listeners.
        super(bindingComponent, root, 0);
        this.firstLayout = firstLayout;
        this.barrier = barrier;
        this.spacerView = spacerView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.secondLayout = secondLayout;
        this.labelView = labelView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }

    /**
     * Inflates sport_scoreboard_hockey (a merge layout: its views join the parent, so attachToRoot must be true) and returns its binding.
     */
    public static SportScoreboardHockeyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result is cast without a check to the inferred return type. If the layout does not
        // map to a subclass of this class, the call fails with a ClassCastException.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.sport_scoreboard_hockey, root, attachToRoot, null);
    }
}
