package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.blick.news.fr.R;

/**
 * Binds a headline block with catchword, title, lead, and published and updated timestamps under a
 * LinearLayout root.
 */
public final class MelriVoTimestampBinding extends MelriVoBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 4 and 5 are published and updated, but the superclass takes updated before published.
    sViewsWithIds.put(R.id.head_line_lead_catchword_txt, 1);
    sViewsWithIds.put(R.id.head_line_lead_title_txt, 2);
    sViewsWithIds.put(R.id.head_line_lead_lead_text, 3);
    sViewsWithIds.put(R.id.timestamps_published_text, 4);
    sViewsWithIds.put(R.id.timestamp_updated_text, 5);
  }

  public long mDirtyFlags = -1L;

  public MelriVoTimestampBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // Six slots: root plus five mapped views.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  // Receives the views mapped from the layout, indexed as in sViewsWithIds.
  private MelriVoTimestampBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Five TextViews are passed by index, so a swapped index is not caught by the casts.
    super(bindingComponent, root, (TextView) bindings[1], (LinearLayout) bindings[0],
        (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[5],
        (TextView) bindings[4]);
    this.container.setTag(null);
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
     * Inflates head_line_lead into the parent (or only against it) and returns its binding.
     */
    public static MelriVoTimestampBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, ch.blick.news.fr.R.layout.head_line_lead, root, attachToRoot, null);
    }
}
