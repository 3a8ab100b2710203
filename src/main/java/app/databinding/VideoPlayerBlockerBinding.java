/*
 * Concrete binding for the video player blocker. The id table puts the title, message and action
 * button at slots 1, 2 and 3, and mapBindings fills a four-slot array with the ConstraintLayout
 * root at slot 0. The private constructor passes them to the parent in its button, message, title
 * order, that is slots 3, 2, 1. It then clears the root's tag, registers itself on the root and
 * requests a rebind, which only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import ch.blick.news.fr.R;

import com.google.android.material.button.MaterialButton;

/**
 * Blocker of the video player with a title, a message and an action button
 */
public final class VideoPlayerBlockerBinding extends AbstractVideoPlayerBlockerBinding {

    public static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.video_player_blocker_title, 1);
        sViewsWithIds.put(R.id.video_player_blocker_message, 2);
        sViewsWithIds.put(R.id.video_player_blocker_cta_button, 3);
    }

    public long dirtyFlags = -1;

    public VideoPlayerBlockerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private VideoPlayerBlockerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Message and title are both TextViews, so only their slots, 2 and 1, tell them apart. A
        // swap here would still cast.
        super(bindingComponent, root,
                (MaterialButton) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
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
