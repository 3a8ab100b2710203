package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Combines details for a small soccer live event display
 */
public abstract class AbstractSoccerXsmallBinding extends ViewDataBinding {
    /**
     * No observable fields are tracked by this binding.
     */
    public static final int EMPTY_INDEX = 0;

    /**
     * Root layout of the soccer live event views.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Displays explanation of the score.
     */
    public final TextView scoreExplanationText;
    /**
     * Displays the score.
     */
    public final TextView scoreText;
    /**
     * Displays logo for away team
     */
    public final ImageView awayLogoImage;
    /**
     * Displays logo for home team
     */
    public final ImageView homeLogoImage;

    /**
     * The away logo comes before the home logo here, so swapping the two image arguments swaps the
     * teams on screen without any compile error.
     */
    public AbstractSoccerXsmallBinding(
            Object bindingComponent,
            View root,
            ConstraintLayout layout, TextView scoreExplanation, TextView score,
            ImageView awayTeamLogo, ImageView homeTeamLogo
    ) {
        // Zero local field observers; all views are set from code.
        super(bindingComponent, root, 0);
        this.rootLayout = layout;
        this.scoreExplanationText = scoreExplanation;
        this.scoreText = score;
        this.awayLogoImage = awayTeamLogo;
        this.homeLogoImage = homeTeamLogo;
    }
}
