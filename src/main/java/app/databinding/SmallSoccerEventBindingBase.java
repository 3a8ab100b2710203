/*
 * Keeps the five views of the small soccer live-event row (root layout, score explanation, score
 * and both logos) as final fields. Each is set once from the constructor, which
 * SmallSoccerEventBinding calls with the mapped views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SmallSoccerEventBindingBase extends ViewDataBinding {
    // views
    public final ConstraintLayout rootLayout;
    public final TextView scoreExplanationText;
    public final TextView scoreText;
    public final ImageView awayLogoImage;
    public final ImageView homeLogoImage;

    public SmallSoccerEventBindingBase(Object _bindingComponent, View _root, ConstraintLayout rootLayout, TextView scoreExplanationText, TextView scoreText, ImageView awayLogoImage, ImageView homeLogoImage) {
        // This binding watches zero observable fields.
        super(_bindingComponent, _root, 0
        );
        this.rootLayout = rootLayout;
        this.scoreExplanationText = scoreExplanationText;
        this.scoreText = scoreText;
        this.awayLogoImage = awayLogoImage;
        this.homeLogoImage = homeLogoImage;
    }
}
