package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView;

/**
 * Layout showing a tennis scoreboard and related details.
 */
public abstract class AbstractTennisScoreboardBinding extends ViewDataBinding {
    /**
     * No observable fields are tracked by this binding.
     */
    public static final int EMPTY_INDEX = 0;

    /**
     * Displays the header text for the tennis scoreboard.
     */
    public final TextView headerText;
    /**
     * Image displaying the flag of the location
     */
    public final ImageView locationFlagImage;
    /**
     * The location of the event.
     */
    public final TextView locationText;
    /**
     * Label displaying match status
     */
    public final TeaserLabelView statusLabelView;
    /**
     * Contains tennis player info.
     */
    public final LinearLayout playersLayout;
    /**
     * Separator view of the scoreboard.
     */
    public final View separatorView;

    /**
     * The icon argument becomes the location flag image; the header, location, status, players and
     * separator follow in that fixed order.
     */
    public AbstractTennisScoreboardBinding(
            Object bindingComponent,
            View root,
            TextView header, ImageView icon, TextView location, TeaserLabelView status,
            LinearLayout players, View separator
    ) {
        // Zero local field observers; all views are set from code.
        super(bindingComponent, root, 0);
        this.headerText = header;
        this.locationFlagImage = icon;
        this.locationText = location;
        this.statusLabelView = status;
        this.playersLayout = players;
        this.separatorView = separator;
    }

    /**
     * Inflates sport_scoreboard_tennis into the parent (or only against it) and returns its binding.
     */
    public static AbstractTennisScoreboardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.sport_scoreboard_tennis, root, attachToRoot, null);
    }
}
