/*
 * Holds seven views of a live-event layout as final fields: two logo images, two team-name texts,
 * the score and its explanation text, and the root ConstraintLayout. A subclass must pull each
 * view out of the inflated tree and pass them in the constructor's order. No data is bound here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Has the same fields and constructor order as DaltaTixEventHockeyBaseBinding, but is a separate
 * type. A binding of one cannot be used where the other is expected.
 */
public abstract class DaltaTixEventHockeyAltBaseBinding extends ViewDataBinding {
  public static final int STABILITY;

  public final ImageView awayLogoImage;

  public final ConstraintLayout rootLayout;

  public final TextView scoreExplanationText;

  public final TextView scoreText;

  public final TextView awayTeamNameText;

  public final ImageView homeLogoImage;

  public final TextView homeTeamNameText;

  static {
    STABILITY = 0;
  }

  public DaltaTixEventHockeyAltBaseBinding(Object bindingComponent, View root,
      ImageView awayLogoImage, ConstraintLayout rootLayout, TextView scoreExplanationText,
      TextView scoreText, TextView awayTeamNameText, ImageView homeLogoImage,
      TextView homeTeamNameText) {
    // The 0 tells ViewDataBinding there are no observable fields to watch, so no change listeners
    // are registered for this binding.
    super(bindingComponent, root, 0);
    this.awayLogoImage = awayLogoImage;
    this.rootLayout = rootLayout;
    this.scoreExplanationText = scoreExplanationText;
    this.scoreText = scoreText;
    this.awayTeamNameText = awayTeamNameText;
    this.homeLogoImage = homeLogoImage;
    this.homeTeamNameText = homeTeamNameText;
  }
}
