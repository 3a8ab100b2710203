/*
 * Builds the binding for a video teaser: one walk of the inflated tree fills five slots with the
 * root ConstraintLayout, an image, a duration label and two texts, and the base class gets the
 * four child views. The root is only stripped of its marker tag. No expressions are bound, so the
 * only state is a dirty flag raised by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView;
import ch.blick.news.fr.R;

public final class TeaserToiVideoBindingImpl extends TeaserToiVideoBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.teaser_toi_video_image, 1);
        sViewsWithIds.put(R.id.teaser_toi_video_video_duration_label, 2);
        sViewsWithIds.put(R.id.teaser_toi_video_catchword_text, 3);
        sViewsWithIds.put(R.id.teaser_toi_video_title_text, 4);
    }

    public TeaserToiVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TeaserToiVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in base order: catchword text from slot 3, image from 1, title from 4, duration
        // label from 2; the last cast needs the view with that id to be a
        // VideoDurationLabelTextView.
        super(bindingComponent, root, (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[4], (VideoDurationLabelTextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }
}
