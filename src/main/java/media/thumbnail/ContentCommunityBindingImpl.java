/*
 * Builds the community content binding from an inflated view tree. mapBindings fills an eight-slot
 * array using the id table below, and the constructor casts each slot to the type the base class
 * expects. No variables are bound, so dirtyFlags is the only state: invalidateAll() sets it,
 * hasPendingBindings() reads it and executeBindings() clears it, each under the instance lock.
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

public final class ContentCommunityBindingImpl extends ContentCommunityBinding {
  /**
   * Maps each view id to its array slot; slot 0 is kept for the root LinearLayout, which
   * mapBindings places through its layout tag.
   */
  public static final SparseIntArray contentCommunityViewIds = new SparseIntArray();
  static {
    contentCommunityViewIds.put(R.id.content_community_media_picker_label_text_view, 1);
    contentCommunityViewIds.put(R.id.content_community_media_picker_recycler_view, 2);
    contentCommunityViewIds.put(R.id.content_community_media_picker_error_text_view, 3);
    contentCommunityViewIds.put(R.id.content_community_maximum_media_count_text_view, 4);
    contentCommunityViewIds.put(R.id.content_community_description_label_text_view, 5);
    contentCommunityViewIds.put(R.id.content_community_description_text_input_layout, 6);
    contentCommunityViewIds.put(R.id.content_community_description_text_input_edit_text, 7);
  }

  public long dirtyFlags = -1L;

  public ContentCommunityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 8 is one slot for the root plus the seven ids in the table; for example, the description
    // edit text lands in slot 7.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, null, contentCommunityViewIds));
  }

  private ContentCommunityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (TextView) bindings[5]
        , (TextInputEditText) bindings[7]
        , (TallelinTextInputLayout) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        , (RecyclerView) bindings[2]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    // Lets DataBindingUtil.getBinding(root) find this instance later.
    root.setTag(R.id.dataBinding, this);
    // Called last so requestRebind() runs only after every field is assigned.
    invalidateAll();
  }

  // Marks all bindings dirty and schedules a rebind.
  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
    // Clearing the flags is still required so that hasPendingBindings() reports no pending work.
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

}
