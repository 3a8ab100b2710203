/*
 * Base binding holding a teaser's views: title and body texts, image, label, container
 * LinearLayout and separator, which a subclass passes in the constructor's order. inflate()
 * inflates the sport_scoreboard_ski layout and lets the data-binding mapper choose the binding
 * class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView;
import androidx.databinding.ViewDataBinding;

public abstract class TeaserItemBaseBinding extends ViewDataBinding {
  public static final int STABILITY;

  public final TextView titleText;

  public final ImageView imageView;

  public final TextView textView;

  public final TeaserLabelView label;

  public final LinearLayout containerLayout;

  public final View separatorView;

  static {
    STABILITY = 0;
  }

  public TeaserItemBaseBinding(Object bindingComponent, View root,
      TextView titleText, ImageView imageView, TextView textView, TeaserLabelView label,
      LinearLayout containerLayout, View separatorView) {
    // The 0 means ViewDataBinding tracks no observable fields for this binding.
    super(bindingComponent, root, 0);
    this.titleText = titleText;
    this.imageView = imageView;
    this.textView = textView;
    this.label = label;
    this.containerLayout = containerLayout;
    this.separatorView = separatorView;
  }

    /**
     * Inflates sport_scoreboard_ski into the parent (or only against it) and returns its binding.
     */
    public static TeaserItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic result is cast to TeaserItemBaseBinding, so the layout must map to a
        // subclass of it or the call throws ClassCastException.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.sport_scoreboard_ski, root, attachToRoot, null);
    }
}
