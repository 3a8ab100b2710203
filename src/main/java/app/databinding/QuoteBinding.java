/*
 * Concrete quote binding. mapBindings collects the five quote views by id into slots 1 to 5 and
 * the root layout into slot 0. The constructor passes them up in the base class's argument order,
 * tags the root and schedules the first rebind. The dirty-flag methods only track whether a rebind
 * is pending.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;

public final class QuoteBinding extends QuoteBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.quote_opening_quote_text, 1);
    sViewsWithIds.put(R.id.quote_vertical_line, 2);
    sViewsWithIds.put(R.id.quote_text, 3);
    sViewsWithIds.put(R.id.quote_source_text, 4);
    sViewsWithIds.put(R.id.quote_closing_quote_text, 5);
  }

  /**
   * All bits start set, so hasPendingBindings() reports pending work until executeBindings() runs.
   */
  public long mDirtyFlags = -1L;

  public QuoteBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Size 6 is the largest slot, 5, plus one.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private QuoteBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order works out as closing quote slot 5, opening slot 1, source slot 4, text slot 3 and
    // line slot 2, which matches the base constructor's parameter list.
    super(bindingComponent, root, (TextView) bindings[5], (TextView) bindings[1],
        (TextView) bindings[4], (TextView) bindings[3], (View) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    // The lock is held only around the flag write; requestRebind runs after the lock is released.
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
   * Inflates quote into the parent (or only against it) and returns its binding.
   */
  public static QuoteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.quote, root, attachToRoot, null);
  }
}
