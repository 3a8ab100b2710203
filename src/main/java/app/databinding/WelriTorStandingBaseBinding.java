/*
 * Base binding for a standings table view. It keeps the title text, the table layout and a sponsor
 * area made of a constraint layout with an image and a text. Its static inflate builds the binding
 * for sport_table_standing_view. The views are only stored; nothing here fills the table or sets
 * any text.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class WelriTorStandingBaseBinding extends androidx.databinding.ViewDataBinding {
  public static final int FIELD_COUNT = 0;

  public final ImageView sponsorImage;

  public final TextView sponsorText;

  public final ConstraintLayout sponsorLayout;

  public final TableLayout tableLayout;

  public final TextView titleText;

  /**
   * The arguments come as sponsor image, sponsor text, sponsor layout, table, then title, and a
   * subclass must pass its slots in that order.
   */
  public WelriTorStandingBaseBinding(Object _bindingComponent, View _root,
                                       ImageView sponsorImage, TextView sponsorText,
                                       ConstraintLayout sponsorLayout, TableLayout tableLayout,
                                       TextView titleText) {
    super(_bindingComponent, _root, FIELD_COUNT);
    this.sponsorImage = sponsorImage;
    this.sponsorText = sponsorText;
    this.sponsorLayout = sponsorLayout;
    this.tableLayout = tableLayout;
    this.titleText = titleText;
  }

  /**
   * Inflates sport_table_standing_view into the parent (or only against it) and returns its binding.
   */
  public static WelriTorStandingBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.sport_table_standing_view, root, attachToRoot, null);
  }
}
