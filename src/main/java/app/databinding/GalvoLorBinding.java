/*
 * Binds the link_carousel layout. The public constructor has mapBindings fill a four-slot array
 * from the inflated tree, and the private constructor hands slots 1 to 3 to GalvoLorBindingBase.
 * Afterwards one dirty bit is shared by three methods: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reports it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;
import ch.blick.news.fr.R;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;

public final class GalvoLorBinding extends GalvoLorBindingBase {
    /**
     * Keys are view IDs and values are the slot each view gets in the array from mapBindings; no
     * ID takes slot 0, which the constructor reads as the root LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.link_carousel_section_header_view, 1);
        sViewsWithIds.put(R.id.link_carousel_recycler_view, 2);
        sViewsWithIds.put(R.id.link_carousel_cta_button, 3);
    }

    public GalvoLorBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the array size: the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private GalvoLorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the button (3), the list (2) and the header (1), the reverse of the ID
        // order, so each index must match the cast beside it.
        super(bindingComponent, root, (MaterialButton) bindings[3], (RecyclerView) bindings[2],
                (SectionHeaderView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the dirty bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Inflates link_carousel into the parent (or only against it) and returns its binding.
     */
    public static GalvoLorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.link_carousel, root, attachToRoot, null);
    }
}
