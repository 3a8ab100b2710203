/*
 * Concrete binding for the teaser_standard_vertical_video layout. Four ids are mapped to slots 1
 * to 4 of a five-slot array, and slot 0 holds the root ConstraintLayout. The private constructor
 * passes the title, image, catchword and duration-label views to the superclass, clears the root
 * layout's tag, tags the root with this binding and calls invalidateAll. The three overrides share
 * one dirty-flag long under the instance lock.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class TeaserVerticalVideoBinding extends VideoDurationTeaserBindingBase {
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number sets the array index its view lands in. The private constructor reads
        // the views back by these same numbers, so both must change together.
        sViewsWithIds.put(ch.blick.news.fr.R.id.teaser_standard_vertical_video_image, 1);
        sViewsWithIds.put(ch.blick.news.fr.R.id.teaser_standard_vertical_video_video_duration_label, 2);
        sViewsWithIds.put(ch.blick.news.fr.R.id.teaser_standard_vertical_video_catchword_text, 3);
        sViewsWithIds.put(ch.blick.news.fr.R.id.teaser_standard_vertical_video_title_text, 4);
    }

    /**
     * Starts at -1 so hasPendingBindings reports pending even before the constructor reaches
     * invalidateAll.
     */
    public long dirtyFlags = -1;

    public TeaserVerticalVideoBinding(DataBindingComponent bindingComponent, View root) {
        // Array size 5 covers slot 0 plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TeaserVerticalVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order: title (4), image (1),
        // catchword (3), then duration label (2).
        super(bindingComponent, root,
                (android.widget.TextView) bindings[4],(android.widget.ImageView) bindings[1],(android.widget.TextView) bindings[3],(ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView) bindings[2]);
        ((androidx.constraintlayout.widget.ConstraintLayout)bindings[0]).setTag(null);
        root.setTag(ch.blick.news.fr.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Resets every flag under the lock shared with invalidateAll() and hasPendingBindings().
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
        // Sets the only flag bit before requestRebind(), so hasPendingBindings() returns true until executeBindings() runs.
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Inflates teaser_standard_vertical_video into the parent (or only against it) and returns its binding.
     */
    public static TeaserVerticalVideoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, ch.blick.news.fr.R.layout.teaser_standard_vertical_video, root, attachToRoot, null);
    }
}
