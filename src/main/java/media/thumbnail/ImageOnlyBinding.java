/*
 * Minimal binding base with no view fields, variables or observed fields.
 */
package media.thumbnail;

import android.view.View;

public abstract class ImageOnlyBinding extends androidx.databinding.ViewDataBinding {
  public ImageOnlyBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
