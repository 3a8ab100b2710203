/*
 * Binds the head_line_lead_hero layout. Five view IDs (image, credit, catchword, title and lead
 * text) map to slots 1 to 5, mapBindings fills a six-slot array from the inflated tree, and the
 * private constructor forwards all six slots to ConstraintImageTextBaseBinding. The binding then
 * stores itself on the root and starts the one-bit dirty cycle shared by invalidateAll,
 * executeBindings and hasPendingBindings.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;

import androidx.databinding.DataBindingComponent;

public final class MelriVoHeroBinding extends ConstraintImageTextBaseBinding {
    /**
     * Each value is the slot mapBindings writes that view to; slot 0 is left for the root.
     */
    public static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.head_line_lead_hero_image_iv, 1);
        sViewsWithIds.put(R.id.head_line_lead_hero_credit_txt, 2);
        sViewsWithIds.put(R.id.head_line_lead_hero_catchword_txt, 3);
        sViewsWithIds.put(R.id.head_line_lead_hero_title_txt, 4);
        sViewsWithIds.put(R.id.head_line_lead_hero_lead_text, 5);
    }

    public MelriVoHeroBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private MelriVoHeroBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is catchword (3), container (0), credit (2), image (1), lead (5), title
        // (4); renumbering the IDs above means updating these indices too.
        super(bindingComponent, root, (TextView) bindings[3], (ConstraintLayout) bindings[0],
                (TextView) bindings[2], (ImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[4]);
        this.container.setTag(null);
        // This keyed tag is separate from the plain tag cleared above, and it lets the binding be
        // found again from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Under the lock only the flag write happens; requestRebind is called after the
                // lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, not only 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view is written; the pass just marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Inflates head_line_lead_hero into the parent (or only against it) and returns its binding.
     */
    public static MelriVoHeroBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.head_line_lead_hero, root, attachToRoot, null);
    }
}
