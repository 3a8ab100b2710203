/*
 * Binding for the text_box layout. The public constructor has mapBindings fill a seven-slot array:
 * slot 0 is the root ConstraintLayout, and the id table places six named views at slots 1 to 6.
 * The private constructor passes all seven to ActionBinding in its parameter order, clears the tag
 * on contentContainer, links the root view to this binding and queues a rebind. With no variables,
 * a rebind only clears dirtyFlags.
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
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

public final class TextBoxBinding extends ActionBinding {
    public long dirtyFlags = -1;

    public TextBoxBinding(DataBindingComponent component, View rootView) {
        this(component, rootView, mapBindings(component, rootView, 7, null, sViewsWithIds));
    }

    private TextBoxBinding(DataBindingComponent component, View rootView, Object[] bindings) {
        // Argument order follows ActionBinding, not slot order: the button from slot 4 comes first
        // and the root from slot 0 third.
        super(component, rootView, (TextView) bindings[4], (ConstraintLayout) bindings[2],
            (ConstraintLayout) bindings[0], (View) bindings[5], (MaterialButton) bindings[6],
            (TextView) bindings[3], (TextView) bindings[1]);
        contentContainer.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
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
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Each slot here must match the type cast for that index in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text_box_title_text, 1);
        sViewsWithIds.put(R.id.text_box_collapsable_container_constraint_layout, 2);
        sViewsWithIds.put(R.id.text_box_text, 3);
        sViewsWithIds.put(R.id.text_box_button, 4);
        sViewsWithIds.put(R.id.text_box_content_container_shader, 5);
        sViewsWithIds.put(R.id.text_box_show_more_button, 6);
    }

    /**
     * Inflates text_box into the parent (or only against it) and returns its binding.
     */
    public static TextBoxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.text_box, root, attachToRoot, null);
    }
}
