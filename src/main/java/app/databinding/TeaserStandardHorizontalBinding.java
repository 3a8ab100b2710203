/*
 * Concrete binding for the horizontal standard teaser: a root LinearLayout around a
 * ConstraintLayout. The ConstraintLayout holds an image, a duration label, a live-event frame,
 * commercial text and logo, a label, catchword, title, a separator, a text background, two
 * barriers and a spacer. The static id map gives those fourteen views slots 1 to 14, and the
 * private constructor passes twelve of them to TeaserListItemAltBaseBinding. The root is then
 * tagged with the binding and marked dirty. mDirtyFlags is set by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings, and the static inflate method creates the layout
 * through the data-binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView;
import ch.blick.news.fr.R;
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView;

public final class TeaserStandardHorizontalBinding extends TeaserListItemAltBaseBinding {
  /**
   * Fourteen ids map to slots 1 to 14; slot 0 is the tagged root LinearLayout.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.teaser_standard_horizontal_container_constraint_layout, 1);
    sViewsWithIds.put(R.id.teaser_standard_horizontal_image, 2);
    sViewsWithIds.put(R.id.teaser_standard_horizontal_text_background, 3);
    sViewsWithIds.put(R.id.teaser_standard_horizontal_image_video_duration_label, 4);
    sViewsWithIds.put(R.id.teaser_standard_horizontal_sport_live_event_container_frame_layout, 5);
    sViewsWithIds.put(R.id.teaser_standard_horizontal_commercial_text, 6);
    sViewsWithIds.put(R.id.teaser_standard_horizontal_label_text, 7);
    sViewsWithIds.put(R.id.teaser_standard_horizontal_commercial_logo_image, 8);
    sViewsWithIds.put(R.id.teaser_standard_horizontal_label_and_commercial_text_start_barrier, 9);
    sViewsWithIds.put(R.id.teaser_standard_horizontal_commercial_bottom_barrier, 10);
    sViewsWithIds.put(R.id.teaser_standard_horizontal_commercial_bottom_barrier_space, 11);
    sViewsWithIds.put(R.id.teaser_standard_horizontal_catchword_text, 12);
    sViewsWithIds.put(R.id.teaser_standard_horizontal_title_text, 13);
    sViewsWithIds.put(R.id.teaser_standard_horizontal_separator, 14);
  }

  /**
   * -1L keeps every bit dirty until the constructor's invalidateAll sets the flag to 1.
   */
  public long mDirtyFlags = -1L;

  public TeaserStandardHorizontalBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // Fifteen slots: the root plus the fourteen views found by id.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }

  // Receives the views mapped from the layout, indexed as in sViewsWithIds.
  private TeaserStandardHorizontalBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Super order: 12 catchword, 11 spacer, 8 commercial logo, 6 commercial text, 1 constraint
    // layout, 2 image, 4 duration label, 7 label, 14 separator, 5 live-event frame, 3 text
    // background, 13 title. The text background and the separator are cast only to View. Slots 9
    // and 10, the barriers, are not among them.
    super(bindingComponent, root, (TextView) bindings[12], (Space) bindings[11],
        (ImageView) bindings[8], (TextView) bindings[6], (ConstraintLayout) bindings[1],
        (ImageView) bindings[2], (VideoDurationLabelTextView) bindings[4],
        (TeaserLabelView) bindings[7], (View) bindings[14], (FrameLayout) bindings[5],
        (View) bindings[3], (TextView) bindings[13]);
    // The barriers are only type-checked, not kept.
    Barrier commercialBottomBarrier = (Barrier) bindings[10];
    Barrier labelAndCommercialTextStartBarrier = (Barrier) bindings[9];
    ((LinearLayout) bindings[0]).setTag(null);
    // Lets the binding be fetched again from the root view.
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
    // Requested after leaving the lock, so scheduling does not hold the monitor.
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

  /**
   * Inflates teaser_standard_horizontal into the parent (or only against it) and returns its binding.
   */
  public static TeaserStandardHorizontalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only lends layout params and the view comes back
    // unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.teaser_standard_horizontal, root, attachToRoot, null);
  }
}
