/*
 * Builds the news content binding from an inflated tree in three steps: mapBindings fills a
 * nine-slot array, the private constructor hands seven of those slots plus the root to
 * ContentNewsBinding, and invalidateAll() schedules the first rebind. No expression reads a
 * variable, so dirtyFlags only marks whether that rebind is still pending.
 */
package media.thumbnail;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch.blick.news.fr.R;
import ch.blick.news.tallelin.ui.customview.TallelinTextInputLayout;

import com.google.android.material.textfield.TextInputEditText;

public final class ContentNewsBindingImpl extends ContentNewsBinding {
  /**
   * Slot numbers start at 1 because slot 0 belongs to the root; the emergency label takes slot 1,
   * which places every other view one slot later than in the community layout.
   */
  public static final SparseIntArray contentNewsViewIds = new SparseIntArray();
  static {
    contentNewsViewIds.put(R.id.content_news_emergency_label_text_view, 1);
    contentNewsViewIds.put(R.id.content_news_media_picker_label_text_view, 2);
    contentNewsViewIds.put(R.id.content_news_media_picker_recycler_view, 3);
    contentNewsViewIds.put(R.id.content_news_media_picker_error_text_view, 4);
    contentNewsViewIds.put(R.id.content_news_maximum_media_count_text_view, 5);
    contentNewsViewIds.put(R.id.content_news_description_label_text_view, 6);
    contentNewsViewIds.put(R.id.content_news_description_text_input_layout, 7);
    contentNewsViewIds.put(R.id.content_news_description_text_input_edit_text, 8);
  }

  public long dirtyFlags = -1L;

  public ContentNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 9 equals the root plus the eight ids in the table.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, null, contentNewsViewIds));
  }

  private ContentNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the parameter order, not the slot order: descriptionLabel comes from slot 6
    // while descriptionEditText comes from slot 8.
    super(bindingComponent, root
        , (TextView) bindings[6]
        , (TextInputEditText) bindings[8]
        , (TallelinTextInputLayout) bindings[7]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (RecyclerView) bindings[3]
        );
    TextView emergencyLabelTextView = (TextView) bindings[1];
    ((LinearLayout) bindings[0]).setTag(null);
    // Registers this binding on the root so it can be looked up from the view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  // Marks all bindings dirty and schedules a rebind.
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 is the single flag here and stands for all bindings at once.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // Whether any binding is still waiting to be applied.
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // Nothing is bound in this layout, so only the pending flags are cleared.
  @Override
  public final void executeBindings() {
    // Clearing the flags is what lets hasPendingBindings() report false after the first pass.
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

}
