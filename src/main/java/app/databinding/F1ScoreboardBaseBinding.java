/*
 * Base binding for one racer row of a race scoreboard. It keeps final references to the position,
 * name, team and time texts and to a country image, and a static inflate builds the binding from
 * its layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class F1ScoreboardBaseBinding extends androidx.databinding.ViewDataBinding {
  public static final int FIELD_COUNT = 0;

  public final ImageView countryImage;

  public final TextView fullNameText;

  public final TextView positionText;

  public final TextView teamNameText;

  public final TextView timeText;

  /**
   * The view parameters follow the alphabetical order of the field names, so the subclass passes
   * its slots as 2, 3, 1, 4, 5.
   */
  public F1ScoreboardBaseBinding(Object _bindingComponent, View _root, ImageView countryImage,
                                 TextView fullNameText, TextView positionText,
                                 TextView teamNameText, TextView timeText) {
    super(_bindingComponent, _root, FIELD_COUNT);
    this.countryImage = countryImage;
    this.fullNameText = fullNameText;
    this.positionText = positionText;
    this.teamNameText = teamNameText;
    this.timeText = timeText;
  }

    /**
     * Inflates sport_scoreboard_f1_racer into the parent (or only against it) and returns its binding.
     */
    public static F1ScoreboardBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal returns the binding made for that layout; the null argument means no
        // custom binding component is used.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.sport_scoreboard_f1_racer, root, attachToRoot, null);
    }
}
