/*
 * Binds the cue_live_divider layout, which has a date text, an icon image and an icon label.
 * mapBindings fills a four-slot array: slots 1 to 3 come from the ID table and slot 0 is the
 * ConstraintLayout root. The private constructor passes slots 1 to 3 to RalraFenDividerBindingBase
 * in order. The binding logic is one dirty bit, set by invalidateAll and cleared by
 * executeBindings.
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

public final class RalraFenDividerBinding extends RalraFenDividerBindingBase {
    public static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        // Each value is the index mapBindings writes that view to; the highest one, 3, fixes the
        // array size of 4 below.
        sViewsWithIds.put(R.id.cue_live_divider_date_text_view, 1);
        sViewsWithIds.put(R.id.cue_live_divider_icon_image_view, 2);
        sViewsWithIds.put(R.id.cue_live_divider_icon_label_text_view, 3);
    }

    public RalraFenDividerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private RalraFenDividerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here slot order and parameter order agree: date, icon, label.
        super(bindingComponent, root, (TextView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the dirty bit and schedules the first pass.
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
            // Any nonzero flag value counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only the flag is reset; no view changes.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Inflates cue_live_divider into the parent (or only against it) and returns its binding.
     */
    public static RalraFenDividerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.cue_live_divider, root, attachToRoot, null);
    }
}
