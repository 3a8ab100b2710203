/*
 * Abstract binding holding a recycler view and a material toolbar, with a static helper that
 * inflates the tracking debug list layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarRecyclerBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final RecyclerView recyclerView;

  public final MaterialToolbar toolbar;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public ToolbarRecyclerBindingBase(Object _bindingComponent, View _root,
      RecyclerView recyclerView, MaterialToolbar toolbar) {
    // The 0 means no observable local fields, matching LOCAL_FIELD_COUNT. Both views are stored as
    // given.
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * Inflates tracking_debug_view_list into the parent (or only against it) and returns its binding.
   */
  public static ToolbarRecyclerBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The final null means inflation uses no DataBindingComponent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.tracking_debug_view_list, root, attachToRoot, null);
  }
}
