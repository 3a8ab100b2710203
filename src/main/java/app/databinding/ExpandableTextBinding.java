/*
 * Binds the expandable_text layout. The mapper walks the inflated tree once and puts each known
 * view into a slot of an array, and the private constructor hands those slots to the base class.
 * No variables are bound, so the dirty flag only records whether a rebind was requested.
 * invalidateAll sets the flag and schedules the rebind, and executeBindings clears it without
 * touching any view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.blick.news.fr.R;

import com.google.android.material.button.MaterialButton;

public final class ExpandableTextBinding extends ButtonTextBindingBase
{

    /**
     * Maps view ids to array slots, leaving slot 0 for the root: the text view lands in slot 1,
     * the shader view in slot 2 and the show-more button in slot 3.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.expandable_text_view, 1);
        viewIds.put(R.id.text_box_content_container_shader_view, 2);
        viewIds.put(R.id.expandable_text_show_more_button, 3);
    }
    public long dirtyFlags;

    public ExpandableTextBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        // The size 4 is the highest slot plus one. Mapping another view id needs a larger size, or
        // the slot index falls outside the array.
        this(dataBindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(dataBindingComponent, root, 4, null, viewIds));
    }

    private ExpandableTextBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, (MaterialButton) bindings[3], (TextView) bindings[1], (View) bindings[2]);
        dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Inflates expandable_text into the parent (or only against it) and returns its binding.
     */
    public static ExpandableTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.expandable_text, root, attachToRoot, null);
    }
}
