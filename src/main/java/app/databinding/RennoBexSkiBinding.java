/*
 * Concrete binding for the ski scoreboard layout: a status label, a header, a location flag and
 * text, a separator and a racers layout inside a root ConstraintLayout. The static id map puts
 * those six views in slots 1 to 6. The private constructor passes them to TeaserItemBaseBinding in
 * that class's own order, then tags the root with the binding and marks it dirty. invalidateAll,
 * executeBindings and hasPendingBindings share mDirtyFlags under one lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView;

public final class RennoBexSkiBinding extends TeaserItemBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.sport_scoreboard_ski_match_status_label_text, 1);
    sViewsWithIds.put(R.id.sport_scoreboard_ski_header_text, 2);
    sViewsWithIds.put(R.id.sport_scoreboard_ski_location_flag_image, 3);
    sViewsWithIds.put(R.id.sport_scoreboard_ski_location_text, 4);
    sViewsWithIds.put(R.id.sport_scoreboard_ski_separator_view, 5);
    sViewsWithIds.put(R.id.sport_scoreboard_ski_racers_layout, 6);
  }

  /**
   * -1L keeps every bit dirty until invalidateAll sets the flag to 1.
   */
  public long mDirtyFlags = -1L;

  public RennoBexSkiBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // Seven slots: the tagged root at 0 and the six views found by id.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  // Receives the views mapped from the layout, indexed as in sViewsWithIds.
  private RennoBexSkiBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Super order: 2 header, 3 flag, 4 location, 1 status label, 6 racers, 5 separator. The
    // separator is cast only to View, so any view type fits there.
    super(bindingComponent, root, (TextView) bindings[2], (ImageView) bindings[3],
        (TextView) bindings[4], (TeaserLabelView) bindings[1], (LinearLayout) bindings[6],
        (View) bindings[5]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Lets the binding be looked up later from the root view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  // Clears the pending binding flags.
  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  // Marks all bindings dirty and requests a rebind.
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    // Requested outside the lock, so this binding's monitor is not held while the rebind is
    // scheduled.
    requestRebind();
  }

  // Reports whether a rebind is pending.
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

}
