/*
 * Binds the nine views of the video player layout, which has no data expressions. Unlike the other
 * bindings it maps a single root: it finds one view by its binding tag and eight by id through the
 * static viewIdsByKey table. The static initializer fills that table before any instance can be
 * built. The private constructor casts the slots into the fields of VideoPlayerBindingBase, tags
 * the root and invalidates; the instance's monitor guards the dirty flag.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.seldato.ui.controls.ControlsView;
import ch.blick.news.seldato.ui.customview.VideoCtaButton;
import ch.blick.news.seldato.ui.error.ErrorView;
import ch.blick.news.seldato.ui.graphics.GraphicsView;
import ch.blick.news.seldato.ui.player.PlayerView;
import ch.blick.news.seldato.ui.recommendations.RecommendationsView;
import ch.blick.news.fr.R;

/**
 * Videoplayer binding.
 */
public final class VideoPlayerBinding extends VideoPlayerBindingBase {

    /**
     * Maps a view id to its slot in the mapped array. For example R.id.player_view maps to 1, so
     * that view arrives as bindings[1] and becomes playerView.
     */
    public static final SparseIntArray viewIdsByKey = new SparseIntArray();

    //
    // API
    //

    public VideoPlayerBinding(DataBindingComponent bindingComponent, View root) {
        // The array has nine slots: 1 to 8 come from the ids in viewIdsByKey, and slot 0, the root
        // layout, is the only one not listed there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIdsByKey));
    }

    private VideoPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[0], (ControlsView) bindings[4],
                (ErrorView) bindings[7], (ImageView) bindings[8], (GraphicsView) bindings[3],
                (PlayerView) bindings[1], (LoadingIndicatorView) bindings[2],
                (RecommendationsView) bindings[5], (VideoCtaButton) bindings[6]);

        // Only rootLayout has its tag cleared; the views located by id are left as they are.
        this.rootLayout.setTag(null);
        // With a single root, the binding is stored directly under R.id.dataBinding instead of
        // through setRootTag.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this){
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any invalidation sets flag 1. Before the first invalidateAll the flags are -1, which
            // also counts as pending.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    //
    // Members
    //

    /**
     * Dirty flags.
     */
    public long dirtyFlags = -1L;

    //
    // Static initializer
    //

    static {
        viewIdsByKey.put(R.id.player_view, 1);
        viewIdsByKey.put(R.id.progress_bar, 2);
        viewIdsByKey.put(R.id.graphics_view, 3);
        viewIdsByKey.put(R.id.controls_view, 4);
        viewIdsByKey.put(R.id.recommendations_view, 5);
        viewIdsByKey.put(R.id.unmute_cta_button, 6);
        viewIdsByKey.put(R.id.error_view, 7);
        // Slot 8, found through floating_mode_exit_button, is the ImageView passed on as
        // posterImage.
        viewIdsByKey.put(R.id.floating_mode_exit_button, 8);
    }

    /**
     * Inflates blick_tv_player_view into the parent (or only against it) and returns its binding.
     */
    public static VideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.blick_tv_player_view, root, attachToRoot, null);
    }
}
