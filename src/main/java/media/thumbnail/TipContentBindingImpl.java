/*
 * Concrete binding for the tip content layout: it maps the inflated views into numbered slots,
 * hands them to the base class fields and tags the root view with itself. No variables or
 * expressions are bound, so executeBindings only clears the dirty flag.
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

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class TipContentBindingImpl extends TipContentBinding {
    /**
     * View id to slot map, filled in the static block; slot 0 is the root LinearLayout and slots 1
     * to 6 are these ids.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1;

    public TipContentBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Seven slots cover the root plus the six mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private TipContentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slots go to fields by number, e.g. slot 4 (the description label id) becomes
        // descriptionLabel and slot 6 the edit text.
        super(bindingComponent, view, (TextView) views[4], (TextInputEditText) views[6], (TallelinTextInputLayout) views[5], (TextView) views[3], (TextView) views[1], (RecyclerView) views[2]);
        ((LinearLayout) views[0]).setTag(null);
        // Tagging the root with this binding lets the runtime find the existing binding for this
        // view later.
        view.setTag(R.id.dataBinding, this);
        // Starts with the flag set, replacing the initial -1, before requestRebind() runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        sViewsWithIds.put(R.id.content_tip_media_picker_label_text_view, 1);
        sViewsWithIds.put(R.id.content_tip_media_picker_recycler_view, 2);
        sViewsWithIds.put(R.id.content_tip_maximum_media_count_text_view, 3);
        sViewsWithIds.put(R.id.content_tip_description_label_text_view, 4);
        sViewsWithIds.put(R.id.content_tip_description_text_input_layout, 5);
        sViewsWithIds.put(R.id.content_tip_description_text_input_edit_text, 6);
    }
}
