/*
 * Keeps typed references to a match view: home and away logos and names, the score and its
 * explanation text, and the root ConstraintLayout. The static inflate builds that tree from a
 * layout resource through the data-binding runtime.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LargeEventBinding extends ViewDataBinding {
    public final ImageView awayLogo;
    public final TextView awayTeamNameText;
    public final ImageView homeLogo;
    public final TextView homeTeamNameText;
    public final ConstraintLayout root;
    public final TextView scoreExplanationText;
    public final TextView scoreText;

    /**
     * Arguments arrive as away logo, root, explanation, score, away name, then home logo and home
     * name; a subclass must keep this order, since the TextViews would take each other's place
     * without a cast error.
     */
    public LargeEventBinding(Object _bindingComponent, View _root, ImageView awayLogo, ConstraintLayout root, TextView scoreExplanationText, TextView scoreText, TextView awayTeamNameText, ImageView homeLogo, TextView homeTeamNameText) {
        super(_bindingComponent, _root, 0);
        this.awayLogo = awayLogo;
        this.root = root;
        this.scoreExplanationText = scoreExplanationText;
        this.scoreText = scoreText;
        this.awayTeamNameText = awayTeamNameText;
        this.homeLogo = homeLogo;
        this.homeTeamNameText = homeTeamNameText;
    }

    /**
     * Inflates sport_live_event_large_soccer into the parent (or only against it) and returns its binding.
     */
    public static LargeEventBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, ch.blick.news.fr.R.layout.sport_live_event_large_soccer, root, attachToRoot, null);
    }
}
