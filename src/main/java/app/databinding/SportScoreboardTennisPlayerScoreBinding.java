/*
 * Abstract binding for sport_scoreboard_tennis_player_score that exposes a single TextView.
 * inflate builds the layout and returns the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.TextView;

public abstract class SportScoreboardTennisPlayerScoreBinding extends androidx.databinding.ViewDataBinding {
    public static final int STABLE = 0;
    public final TextView titleText;

    public SportScoreboardTennisPlayerScoreBinding(Object _bindingComponent, View _root, TextView titleText) {
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
    }

    /**
     * Inflates sport_scoreboard_tennis_player_score into the parent (or only against it) and returns its binding.
     */
    public static SportScoreboardTennisPlayerScoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes no DataBindingComponent. The inferred cast means the layout's binding must extend
        // this class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.sport_scoreboard_tennis_player_score, root, attachToRoot, null);
    }
}
