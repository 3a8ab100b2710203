/*
 * Base binding for the bullet_points layout, with a single final reference to the LinearLayout
 * stored as bulletPointsContainer. Its inflate builds the binding through the inherited
 * inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.LinearLayout;

public abstract class RootLayoutBaseBinding extends androidx.databinding.ViewDataBinding {
  public static final int FIELD_COUNT = 0;

  public final LinearLayout bulletPointsContainer;

  /**
   * Callers pass that layout as container, and no other view is kept.
   */
  public RootLayoutBaseBinding(Object _bindingComponent, View _root, LinearLayout container) {
    super(_bindingComponent, _root, FIELD_COUNT);
    this.bulletPointsContainer = container;
  }

    /**
     * Inflates the bullet_points layout; the data-binding mapper makes the binding of its root.
     */
    public static RootLayoutBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.bullet_points, root, attachToRoot, null);
    }
}
