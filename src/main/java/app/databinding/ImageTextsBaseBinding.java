/*
 * Abstract data-binding holder for the sport_scoreboard_ski_racer layout: one image with title,
 * subtitle and detail texts. Subclasses pass the views in. The static inflate method creates the
 * layout through the data-binding library, which picks the concrete class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageTextsBaseBinding extends androidx.databinding.ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final TextView detailText;

  public final ImageView image;

  public final TextView subtitleText;

  public final TextView titleText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * The three TextView parameters share a type, so the compiler does not check their order: title,
   * subtitle, detail.
   */
  public ImageTextsBaseBinding(Object _bindingComponent, View _root,
      ImageView image, TextView titleText, TextView subtitleText,
      TextView detailText) {
    super(_bindingComponent, _root, 0);
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }

    /**
     * Inflates sport_scoreboard_ski_racer into the parent (or only against it) and returns its binding.
     */
    public static ImageTextsBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // A null binding component selects the default one, and attachToRoot false leaves the view
        // unattached.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.sport_scoreboard_ski_racer, root, attachToRoot, null);
    }
}
