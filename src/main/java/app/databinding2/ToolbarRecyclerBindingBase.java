package app.databinding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Base class that holds the list and toolbar views. It has no observable local fields.
 */
public abstract class ToolbarRecyclerBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final RecyclerView recyclerView;

  public final MaterialToolbar toolbar;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public ToolbarRecyclerBindingBase(Object _bindingComponent, View _root,
      RecyclerView recyclerView, MaterialToolbar toolbar) {
    // Zero matches LOCAL_FIELD_COUNT: no fields are observed.
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
