/*
 * Binding for a scoreboard layout. The public constructor has mapBindings fill a ten-slot array:
 * slot 0 is the root LinearLayout, and the id table places nine named views at slots 1 to 9. The
 * private constructor passes eight of them to ScoreboardBindingBase, untags the root, links the
 * root view to this binding and queues a rebind. Having no variables, a rebind only resets
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;

public final class ScoreboardBinding extends ScoreboardBindingBase {
    public long dirtyFlags = -1;

    public ScoreboardBinding(DataBindingComponent component, View rootView) {
        this(component, rootView, mapBindings(component, rootView, 10, null,
            sViewsWithIds));
    }

    private ScoreboardBinding(DataBindingComponent component, View rootView, Object[] bindings) {
        // Slot 7, the arrow image, is mapped but not passed on, and the banner frame from slot 9
        // goes first. Each cast must match the view type the layout gives that id.
        super(component, rootView, (FrameLayout) bindings[9], (LinearLayout) bindings[2],
            (FrameLayout) bindings[3], (MaterialButton) bindings[1], (ConstraintLayout) bindings[4],
            (ImageView) bindings[6], (TextView) bindings[5], (FrameLayout) bindings[8]);
        ((LinearLayout) bindings[0]).setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Entries are not listed in slot order; mapBindings only uses the id-to-slot pairs, so the
     * order of puts does not matter.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.scoreboard_container_background_layout, 2);
        sViewsWithIds.put(R.id.scoreboard_container_frame_layout, 3);
        sViewsWithIds.put(R.id.scoreboard_link_text, 1);
        sViewsWithIds.put(R.id.scoreboard_live_stream_button_arrow_image, 7);
        sViewsWithIds.put(R.id.scoreboard_live_stream_button_container, 4);
        sViewsWithIds.put(R.id.scoreboard_live_stream_button_logo_image, 6);
        sViewsWithIds.put(R.id.scoreboard_live_stream_button_text, 5);
        sViewsWithIds.put(R.id.scoreboard_video_container_frame_layout, 8);
        sViewsWithIds.put(R.id.scoreboard_banner_container_frame_layout, 9);
    }
}
