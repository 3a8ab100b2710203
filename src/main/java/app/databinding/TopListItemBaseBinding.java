/*
 * Base binding for a top-list entry holding number, catchword, title and comments texts inside a
 * container ConstraintLayout. A subclass passes these views in constructor order, and inflate()
 * inflates top_list_item through the data-binding mapper.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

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
    // 0 observable fields means no listeners are registered for this binding.
    super(bindingComponent, root, 0);
    this.catchwordText = catchwordText;
    this.commentsText = commentsText;
    this.containerLayout = containerLayout;
    this.numberText = numberText;
    this.titleText = titleText;
  }

  /**
   * Inflates top_list_item into the parent (or only against it) and returns its binding.
   */
  public static TopListItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is false, the parent only supplies layout parameters; the result is cast to
    // TopListItemBaseBinding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.top_list_item, root, attachToRoot, null);
  }
}
