/*
 * Base binding holding one title TextView, which TitleTextBinding supplies as the root view
 * itself. inflate() inflates the sport_scoreboard_hockey_goal layout through the data-binding
 * mapper.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBaseBinding extends ViewDataBinding {
  public static final int STABILITY;

  public final TextView titleText;

  static {
    STABILITY = 0;
  }

  public TitleTextBaseBinding(Object bindingComponent, View root,
      TextView titleText) {
    super(bindingComponent, root, 0);
    this.titleText = titleText;
  }

    /**
     * Inflates sport_scoreboard_hockey_goal into the parent (or only against it) and returns its binding.
     */
    public static TitleTextBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic result is cast to TitleTextBaseBinding, so the layout must map to a subclass
        // of it or this throws ClassCastException.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.sport_scoreboard_hockey_goal, root, attachToRoot, null);
    }
}
