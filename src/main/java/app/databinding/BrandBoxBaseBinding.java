/*
 * Base binding for the brand box layout, holding final references to its button, its image and its
 * two text views so callers can reach them without lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public abstract class BrandBoxBaseBinding extends androidx.databinding.ViewDataBinding {
  public static final int FIELD_COUNT = 0;

  public final MaterialButton button;

  public final ImageView image;

  public final TextView text;

  public final TextView title;

  public BrandBoxBaseBinding(Object _bindingComponent, View _root, MaterialButton button,
                             ImageView image, TextView text, TextView title) {
    // With FIELD_COUNT 0 the base class registers no listeners for observable fields.
    super(_bindingComponent, _root, FIELD_COUNT);
    this.button = button;
    this.image = image;
    this.text = text;
    this.title = title;
  }
}
