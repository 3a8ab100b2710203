package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a top-list row. Each subclass has to pass the views in the same order as
 * these parameters.
 */
public abstract class TopListItemBaseBinding extends ViewDataBinding {
  public static final int STABILITY;

  public final TextView catchwordText;

  public final TextView commentsText;

  public final ConstraintLayout containerLayout;

  public final TextView numberText;

  public final TextView titleText;

  static {
    STABILITY = 0;
  }

  public TopListItemBaseBinding(Object bindingComponent, View root,
      TextView catchwordText, TextView commentsText, ConstraintLayout containerLayout,
      TextView numberText, TextView titleText) {
    // The third argument is 0, as in every base binding shown here.
    super(bindingComponent, root, 0);
    this.catchwordText = catchwordText;
    this.commentsText = commentsText;
    this.containerLayout = containerLayout;
    this.numberText = numberText;
    this.titleText = titleText;
  }
}
