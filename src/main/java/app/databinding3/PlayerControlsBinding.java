/*
 * Binds the thirteen views of the player-controls layout, none of which carry data expressions.
 * Construction maps the tagged views of the roots into a 13-slot array and casts each slot into a
 * field of PlayerControlsBindingBase. It then clears the tags, tags the roots and invalidates.
 * After that the dirty flag, guarded by this object's monitor, is 1 after invalidateAll and 0
 * after executeBindings.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.mediarouter.app.MediaRouteButton;

import androidx.databinding.DataBindingComponent;

import ch.blick.news.seldato.ui.customview.SeldaToSeekBar;
import ch.blick.news.seldato.ui.customview.LiveButton;

/**
 * Player controls binding.
 */
public final class PlayerControlsBinding extends PlayerControlsBindingBase {

    //
    // API
    //

    public PlayerControlsBinding(DataBindingComponent bindingComponent, View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, null));
    }

    private PlayerControlsBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Slot order differs from parameter order: for example slot 7 becomes castButton, slot 0
        // timeLabel and slot 12 seekBar. The casts throw ClassCastException if a mapped view has
        // another type.
        super(bindingComponent, root[0], (ImageView) bindings[7], (MediaRouteButton) bindings[8],
                (TextView) bindings[0], (Guideline) bindings[1], (View) bindings[2], (ImageView) bindings[5],
                (ImageView) bindings[4], (LiveButton) bindings[11], (ImageView) bindings[3],
                (TextView) bindings[10], (ImageView) bindings[6], (SeldaToSeekBar) bindings[12],
                (ImageView) bindings[9]);

        // Clearing each binding tag frees the views' plain tag once mapping has used it.
        this.castButton.setTag(null);
        this.mediaRouteButton.setTag(null);
        this.timeLabel.setTag(null);
        this.guideline.setTag(null);
        this.spacer.setTag(null);
        this.playButton.setTag(null);
        this.rewindButton.setTag(null);
        this.liveButton.setTag(null);
        this.fullscreenButton.setTag(null);
        this.durationLabel.setTag(null);
        this.muteButton.setTag(null);
        this.seekBar.setTag(null);
        this.closeButton.setTag(null);
        // Tags every root view with this binding, so the binding can be looked up from any of
        // them.
        setRootTag(root);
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
            // Sets flag 1 before requesting the update, so hasPendingBindings() reports true until
            // executeBindings() runs.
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
}
