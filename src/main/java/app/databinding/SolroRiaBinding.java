/*
 * Binding over a five-slot array: slot 0 is the root ConstraintLayout, and the id table places a
 * SectionHeaderView at 1, a RecyclerView at 2 and two gradient views at 3 and 4. The private
 * constructor passes the gradients, the list and the header to SolroRiaBindingBase, untags the
 * root, links the root view to this binding and queues a rebind. No variables are bound, so a
 * rebind only returns dirtyFlags to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;
import ch.blick.news.fr.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SolroRiaBinding extends SolroRiaBindingBase {

    public long dirtyFlags = -1;

    public SolroRiaBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 5, null, sViewsWithIds));
    }

    private SolroRiaBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Slots go in reverse of the id table: 3 and 4 first, then 2, then 1. This matches the
        // base's left, right, list, title parameters.
        super(bindingComponent, rootView, (View) bindings[3], (View) bindings[4],
            (RecyclerView) bindings[2], (SectionHeaderView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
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

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.blick_bites_section_title_view, 1);
        sViewsWithIds.put(R.id.blick_bites_recycler_view, 2);
        sViewsWithIds.put(R.id.blick_bites_gradient_left_view, 3);
        sViewsWithIds.put(R.id.blick_bites_gradient_right_view, 4);
    }

    /**
     * Inflates blick_bites into the parent (or only against it) and returns its binding.
     */
    public static SolroRiaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.blick_bites, root, attachToRoot, null);
    }
}
