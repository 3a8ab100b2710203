/*
 * Implements the video player binding by finding the root ConstraintLayout, a player container
 * FrameLayout, a video preview view and an info text by id. The last three go to the parent
 * binding, and the binding then only records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;
import ch.blick.news.widgets.widgets.video.preview.ui.VideoPreviewView;

public final class VideoPlayerBindingImpl extends VideoPlayerBinding {

    /**
     * Slots 1 to 3 hold the mapped views; slot 0 stays for the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.frame_layout_player_container, 1);
        viewIdMap.put(R.id.video_preview_view, 2);
        viewIdMap.put(R.id.video_player_info, 3);
    }

    public long dirtyFlags = -1;

    public VideoPlayerBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Four slots: one for the root and three for viewIdMap.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private VideoPlayerBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Casts are positional: the info text at slot 3 goes in as the second view and the preview
        // at slot 2 as the third.
        super(bindingComponent, root, (FrameLayout) bindings[1], (TextView) bindings[3], (VideoPreviewView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Marks the binding dirty, then triggers requestRebind().
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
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
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
