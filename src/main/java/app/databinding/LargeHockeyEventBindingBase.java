/*
 * Keeps the seven views of the large hockey live-event layout as final public fields: two logos,
 * the root layout, the score, the score explanation and the two team names. Each is set once from
 * the constructor argument of the same name. inflate builds the layout through the data-binding
 * machinery and returns its binding typed as this base.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LargeHockeyEventBindingBase extends ViewDataBinding {
    // views
    public final ImageView awayLogoImage;
    public final ConstraintLayout rootLayout;
    public final TextView scoreExplanationText;
    public final TextView scoreText;
    public final TextView awayTeamNameText;
    public final ImageView homeLogoImage;
    public final TextView homeTeamNameText;

    public LargeHockeyEventBindingBase(Object _bindingComponent, View _root, ImageView awayLogoImage, ConstraintLayout rootLayout, TextView scoreExplanationText, TextView scoreText, TextView awayTeamNameText, ImageView homeLogoImage, TextView homeTeamNameText) {
        // No observable fields are tracked.
        super(_bindingComponent, _root, 0
        );
        this.awayLogoImage = awayLogoImage;
        this.rootLayout = rootLayout;
        this.scoreExplanationText = scoreExplanationText;
        this.scoreText = scoreText;
        this.awayTeamNameText = awayTeamNameText;
        this.homeLogoImage = homeLogoImage;
        this.homeTeamNameText = homeTeamNameText;
    }

    /**
     * Inflates sport_live_event_large_hockey into the parent (or only against it) and returns its binding.
     */
    public static LargeHockeyEventBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Fully qualified names replace imports here; the null argument passes no
        // DataBindingComponent.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, ch.blick.news.fr.R.layout.sport_live_event_large_hockey, root, attachToRoot, null);
    }
}
