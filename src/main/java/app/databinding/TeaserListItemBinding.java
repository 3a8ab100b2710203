/*
 * Builds the binding for the teaser_list_item layout. mapBindings() walks the inflated tree and
 * fills a 13-slot array, with the root LinearLayout at slot 0 and each id'd view at its VIEW_IDS
 * slot. The private constructor then casts the slots into the base class's fields. No data is
 * bound; invalidateAll() sets a lock-guarded dirty flag, executeBindings() clears it, and
 * hasPendingBindings() reports it.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView;
import ch.blick.news.fr.R;
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView;

import androidx.databinding.DataBindingComponent;

public final class TeaserListItemBinding extends TeaserListItemBaseBinding {
  /**
   * Shared by all instances and filled once when the class loads.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.teaser_list_item_container_constraint_layout, 1);
    VIEW_IDS.put(R.id.teaser_list_item_commercial_text, 2);
    VIEW_IDS.put(R.id.teaser_list_item_label_text, 3);
    VIEW_IDS.put(R.id.teaser_list_item_commercial_logo_image, 4);
    VIEW_IDS.put(R.id.teaser_list_item_commercial_bottom_barrier, 5);
    VIEW_IDS.put(R.id.teaser_list_item_commercial_bottom_barrier_space, 6);
    VIEW_IDS.put(R.id.teaser_list_item_catchword_text, 7);
    VIEW_IDS.put(R.id.teaser_list_item_title_text, 8);
    VIEW_IDS.put(R.id.teaser_list_item_image, 9);
    VIEW_IDS.put(R.id.teaser_list_item_sport_live_event_container_frame_layout, 10);
    VIEW_IDS.put(R.id.teaser_list_item_image_video_duration_label, 11);
    VIEW_IDS.put(R.id.teaser_list_item_last_modified_text, 12);
  }

  public TeaserListItemBinding(DataBindingComponent bindingComponent, View root) {
    // 13 covers slots 0 to 12; any slot added to VIEW_IDS past 12 needs this length raised.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, VIEW_IDS));
  }
  private TeaserListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the base constructor, not slot order: the catchword at slot 7 comes first
    // and the title at slot 8 last.
    super(bindingComponent, root, (TextView) bindings[7]
        , (Space) bindings[6]
        , (ImageView) bindings[4]
        , (TextView) bindings[2]
        , (ConstraintLayout) bindings[1]
        , (ImageView) bindings[9]
        , (VideoDurationLabelTextView) bindings[11]
        , (TeaserLabelView) bindings[3]
        , (TextView) bindings[12]
        , (FrameLayout) bindings[10]
        , (TextView) bindings[8]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    // Stores this binding on the root under R.id.dataBinding so it can be found from the view.
    root.setTag(R.id.dataBinding, this);
    // The field initializer has already set all ones; this replaces that with 1 and requests the
    // first rebind.
    invalidateAll();
  }

  // Sets the initial dirty flag, then calls requestRebind().
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // True while any dirty flag is set.
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  // Nothing is bound here; only the dirty flags are cleared.
  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Zero makes hasPendingBindings() return false until the next invalidateAll().
      mDirtyFlags = 0;
    }
  }

  /**
   * Inflates teaser_list_item into the parent (or only against it) and returns its binding.
   */
  public static TeaserListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is false, the parent only supplies layout parameters; the generic result is
    // cast to TeaserListItemBinding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.teaser_list_item, root, attachToRoot, null);
  }
}
