/*
 * Concrete binding for the video_carousel layout. Four ids map a section header, a recycler view
 * and two gradient views to slots 1 to 4 of a five-slot array, with slot 0 holding the root
 * ConstraintLayout. The private constructor hands slots 3, 4, 2 and 1 to
 * SectionedRecyclerBindingBase in that order, tags the root and calls invalidateAll. The three
 * overrides share a dirty-flag long under the instance lock, and executeBindings only clears it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class VideoCarouselBinding extends SectionedRecyclerBindingBase {
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot indices here must match the casts in the private constructor. A mismatch either
        // throws ClassCastException or, for the two gradient views that share the View type,
        // silently swaps them.
        sViewsWithIds.put(ch.blick.news.fr.R.id.video_carousel_section_header_view, 1);
        sViewsWithIds.put(ch.blick.news.fr.R.id.video_carousel_recycler_view, 2);
        sViewsWithIds.put(ch.blick.news.fr.R.id.video_carousel_gradient_left_view, 3);
        sViewsWithIds.put(ch.blick.news.fr.R.id.video_carousel_gradient_right_view, 4);
    }

    /**
     * -1 reads as pending until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1;

    public VideoCarouselBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private VideoCarouselBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (android.view.View) bindings[3],(android.view.View) bindings[4],(androidx.recyclerview.widget.RecyclerView) bindings[2],(ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView) bindings[1]);
        ((androidx.constraintlayout.widget.ConstraintLayout)bindings[0]).setTag(null);
        // Stores this binding on the root under the dataBinding id after the superclass has
        // received its views.
        root.setTag(ch.blick.news.fr.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Writes the flag before requestRebind() so the scheduled rebind sees it set.
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Inflates video_carousel into the parent (or only against it) and returns its binding.
     */
    public static VideoCarouselBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.video_carousel, root, attachToRoot, null);
    }
}
