/*
 * Binds the teaser_standard_vertical layout. Ten view IDs map to slots 1 to 10, mapBindings fills
 * an eleven-slot array with the ConstraintLayout root in slot 0, and the private constructor
 * passes ten of those slots to TeaserStandardBaseBinding. Once built, the binding stores itself on
 * the root. It then runs the shared one-bit cycle of invalidateAll, executeBindings and
 * hasPendingBindings.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView;
import ch.blick.news.fr.R;
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView;

import androidx.databinding.DataBindingComponent;

public final class TeaserStandardVerticalBinding extends TeaserStandardBaseBinding {
    /**
     * Each value is the slot mapBindings writes that view to; slot 0 stays reserved for the root.
     */
    public static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.teaser_standard_vertical_image, 1);
        sViewsWithIds.put(R.id.teaser_standard_vertical_image_video_duration_label, 2);
        sViewsWithIds.put(R.id.teaser_standard_vertical_sport_live_event_container_frame_layout, 3);
        sViewsWithIds.put(R.id.teaser_standard_vertical_label_text, 4);
        sViewsWithIds.put(R.id.teaser_standard_vertical_commercial_text, 5);
        sViewsWithIds.put(R.id.teaser_standard_vertical_commercial_image, 6);
        sViewsWithIds.put(R.id.teaser_standard_vertical_label_and_commercial_text_barrier, 7);
        sViewsWithIds.put(R.id.teaser_standard_vertical_catchword_text, 8);
        sViewsWithIds.put(R.id.teaser_standard_vertical_title_text, 9);
        sViewsWithIds.put(R.id.teaser_standard_vertical_separator, 10);
    }

    public TeaserStandardVerticalBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is one more than the highest slot in sViewsWithIds, so slot 10 (the separator) fits;
        // adding an ID means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private TeaserStandardVerticalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is commercial text (5), commercial image (6), title (9), root (0), image
        // (1), duration label (2), label view (4), separator (10), live-event frame (3), catchword
        // (8); each cast must fit its slot's view, or construction fails with ClassCastException.
        super(bindingComponent, root, (TextView) bindings[5], (ImageView) bindings[6], (TextView) bindings[9],
                (ConstraintLayout) bindings[0], (ImageView) bindings[1], (VideoDurationLabelTextView) bindings[2],
                (TeaserLabelView) bindings[4], (View) bindings[10], (FrameLayout) bindings[3],
                (TextView) bindings[8]);
        // the barrier is bound but not kept by the base binding
        Barrier labelAndCommercialTextBarrier = (Barrier) bindings[7];
        this.container.setTag(null);
        // This keyed tag is kept apart from the plain tag cleared above, and it is read back when
        // the binding is looked up from the root.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Resetting to 0 is the whole pass; hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Inflates teaser_standard_vertical into the parent (or only against it) and returns its binding.
     */
    public static TeaserStandardVerticalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.teaser_standard_vertical, root, attachToRoot, null);
    }
}
