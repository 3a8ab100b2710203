/*
 * Abstract binding that exposes one FrameLayout container, plus a static helper that inflates the
 * comment view holder layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

public abstract class FrameLayoutBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final FrameLayout container;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public FrameLayoutBindingBase(Object _bindingComponent, View _root,
      FrameLayout container) {
    super(_bindingComponent, _root, 0);
    this.container = container;
  }

  /**
   * Inflates commenting_comment_view_holder through the data binding runtime. With attachToRoot
   * true the view is added to root; otherwise root only supplies layout parameters. The final null
   * means no DataBindingComponent is used.
   */
  public static FrameLayoutBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.commenting_comment_view_holder, root, attachToRoot, null);
  }
}
