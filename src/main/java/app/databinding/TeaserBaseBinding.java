/*
 * Abstract binding for the sport_scoreboard_f1 layout holding its header, flag, location text,
 * label, racers layout and separator as final fields, assigned once in the constructor. The static
 * inflate lets the data-binding library create the binding for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView;

public abstract class TeaserBaseBinding extends androidx.databinding.ViewDataBinding
{

    public static final int DEFAULT_VIEW_INDEX = 0;
    public final TextView headerText;
    public final ImageView flagImage;
    public final TextView locationText;
    public final TeaserLabelView teaserLabel;
    public final LinearLayout racersLayout;
    public final View separatorView;

    /**
     * Header and location are both TextView, so swapping those two arguments binds them the wrong
     * way round without any error.
     */
    public TeaserBaseBinding(Object obj, View root, TextView headerText, ImageView flagImage, TextView locationText, TeaserLabelView teaserLabel, LinearLayout racersLayout, View separatorView) {
        super(obj, root, 0);
        this.headerText = headerText;
        this.flagImage = flagImage;
        this.locationText = locationText;
        this.teaserLabel = teaserLabel;
        this.racersLayout = racersLayout;
        this.separatorView = separatorView;
    }

    /**
     * Inflates sport_scoreboard_f1 into the parent (or only against it) and returns its binding.
     */
    public static TeaserBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.sport_scoreboard_f1, root, attachToRoot, null);
    }
}
