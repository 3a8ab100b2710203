/*
 * Concrete binding for the live load-more layout: a FrameLayout root holding a button and a
 * loading indicator. The public constructor maps the views into a three-slot array using the id
 * table. The private constructor then hands the button and the indicator to the abstract parent,
 * keeps the root, tags the root with this binding and requests a first rebind. There are no
 * binding expressions, so that rebind only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.fr.R;

import com.google.android.material.button.MaterialButton;

/**
 * Button to load more live content.
 */
public final class CueLoadMoreBinding extends AbstractCueLoadMoreBinding {

    /**
     * Maps view ids to slots in the mapBindings array. Slot 0 is taken by the layout root, so the
     * ids start at 1.
     */
    public static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cue_live_load_more_button, 1);
        sViewsWithIds.put(R.id.cue_live_load_more_progress_indicator, 2);
    }

    public long dirtyFlags = -1;
    public final FrameLayout frameLayout;

    public CueLoadMoreBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CueLoadMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes its arguments as (root, indicator, button, component), so slot 2 goes
        // to the indicator and slot 1 to the button, matching the id table.
        super(root,
                (LoadingIndicatorView) bindings[2],
                (MaterialButton) bindings[1],
                bindingComponent
        );
        // Slot 0 is the FrameLayout root. The parent has no field for it, so this class keeps it.
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
