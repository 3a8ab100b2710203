package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;

/**
 * Binding for the quote layout: slot 0 is the root ConstraintLayout and slots 1 to 5 hold the
 * quote views.
 */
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
   * All bits start set, so e() reports pending work until b() runs.
   */
  public long mDirtyFlags = -1L;

  public QuoteBinding(e1.c_2 bindingComponent, View root) {
    this(bindingComponent, root, e1.e_2.i(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private QuoteBinding(e1.c_2 bindingComponent, View root, Object[] bindings) {
    // The order is closing quote, opening quote, source, text and line, to match the superclass
    // parameters; slot 5 comes first.
    super(bindingComponent, root, (TextView) bindings[5], (TextView) bindings[1],
        (TextView) bindings[4], (TextView) bindings[3], (View) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Schedules the first rebind.
    g();
  }

  @Override
  public final void g() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    k();
  }

  @Override
  public final boolean e() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void b() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
