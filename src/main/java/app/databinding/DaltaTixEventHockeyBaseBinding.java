package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the hockey live-event layout. The subclass maps each field to a slot of the
 * bindings array it gets from mapBindings(). Nothing here binds data.
 */
public abstract class DaltaTixEventHockeyBaseBinding extends ViewDataBinding {
  public static final int STABILITY;

  public final ImageView awayLogoImage;

  public final ConstraintLayout rootLayout;

  public final TextView scoreExplanationText;

  public final TextView scoreText;

  public final TextView awayTeamNameText;

  public final ImageView homeLogoImage;

  public final TextView homeTeamNameText;

  static {
    // Set in a static block, so the value is fixed when the class loads.
    STABILITY = 0;
  }

  public DaltaTixEventHockeyBaseBinding(Object bindingComponent, View root,
      ImageView awayLogoImage, ConstraintLayout rootLayout, TextView scoreExplanationText,
      TextView scoreText, TextView awayTeamNameText, ImageView homeLogoImage,
      TextView homeTeamNameText) {
    // The third argument is 0 for every base class shown here.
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
