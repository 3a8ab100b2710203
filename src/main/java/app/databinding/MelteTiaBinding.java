/*
 * Concrete binding for form_hearken. It maps the inflated tree into four slots and hands the web
 * view, the loading frame and the blocker view to the base class. It keeps the root frame itself
 * in mboundView0, tags the root with the binding and marks one pending rebind, which
 * executeBindings clears without writing to any view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import ch.blick.news.blickUiComponents.regwallcontentblockerdialogview.RegWallContentBlockerDialogView;
import ch.blick.news.fr.R;
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

public final class MelteTiaBinding extends MelteTiaBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.form_hearken_cmp_aware_web_view, 1);
    sViewsWithIds.put(R.id.form_hearken_loading_indicator_container, 2);
    sViewsWithIds.put(R.id.form_hearken_reg_wall_content_blocker_dialog_view, 3);
  }

  /**
   * The root frame from slot 0, kept here because the base class has no field for it.
   */
  public final FrameLayout mboundView0;

  /**
   * Starts with all bits set, so it counts as dirty until executeBindings() runs.
   */
  public long mDirtyFlags = -1L;

  public MelteTiaBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Four slots: 0 for the root frame and 1 to 3 for the ids mapped above.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private MelteTiaBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (CmpAwareWebView) bindings[1], (FrameLayout) bindings[2],
        (RegWallContentBlockerDialogView) bindings[3]);
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the plain tag on the root frame; the binding goes next into the keyed
    // R.id.dataBinding tag, which this call does not touch.
    this.mboundView0.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Inflates form_hearken into the parent (or only against it) and returns its binding.
   */
  public static MelteTiaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.form_hearken, root, attachToRoot, null);
  }
}
