/*
 * Holds the thirteen views of the player-controls layout as public final fields for its binding
 * subclass. The constructor forwards the binding component and root to ViewDataBinding, with no
 * tracked observable fields, then stores each view exactly as passed, a null argument included.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.mediarouter.app.MediaRouteButton;

import androidx.databinding.ViewDataBinding;

import ch.blick.news.seldato.ui.customview.SeldaToSeekBar;
import ch.blick.news.seldato.ui.customview.LiveButton;

/**
 * Player controls binding base class.
 */
public abstract class PlayerControlsBindingBase extends ViewDataBinding {

    /**
     * Cast button.
     */
    public final ImageView castButton;

    /**
     * Media router button.
     */
    public final MediaRouteButton mediaRouteButton;

    /**
     * Time label.
     */
    public final TextView timeLabel;

    /**
     * guideline and spacer come from slots 1 and 2 of the array mapped in PlayerControlsBinding.
     */
    public final Guideline guideline;
    public final View spacer;

    /**
     * Play button.
     */
    public final ImageView playButton;

    /**
     * Rewind button.
     */
    public final ImageView rewindButton;

    /**
     * Live button.
     */
    public final LiveButton liveButton;

    /**
     * Fullscreen button.
     */
    public final ImageView fullscreenButton;

    /**
     * Duration label.
     */
    public final TextView durationLabel;

    /**
     * Mute button.
     */
    public final ImageView muteButton;

    /**
     * Seek bar.
     */
    public final SeldaToSeekBar seekBar;

    /**
     * Close button.
     */
    public final ImageView closeButton;

    /**
     * Constructor.
     *
     * @param bindingComponent Binding component.
     * @param root Root.
     */
    public PlayerControlsBindingBase(
        Object bindingComponent,
        View root,
        ImageView castButton,
        MediaRouteButton mediaRouteButton,
        TextView timeLabel,
        Guideline guideline,
        View spacer,
        ImageView playButton,
        ImageView rewindButton,
        LiveButton liveButton,
        ImageView fullscreenButton,
        TextView durationLabel,
        ImageView muteButton,
        SeldaToSeekBar seekBar,
        ImageView closeButton
    ) {
        // A local field count of zero means the binding observes no data objects, so no change
        // listeners are set up.
        super(bindingComponent, root, 0);

        // PlayerControlsBinding passes slots 7, 8, 0, 1, 2, 5, 4, 11, 3, 10, 6, 12 and 9, in that
        // order, into these fields from castButton down to closeButton.
        this.castButton = castButton;
        this.mediaRouteButton = mediaRouteButton;
        this.timeLabel = timeLabel;
        this.guideline = guideline;
        this.spacer = spacer;
        this.playButton = playButton;
        this.rewindButton = rewindButton;
        this.liveButton = liveButton;
        this.fullscreenButton = fullscreenButton;
        // This durationLabel is a plain TextView, unlike the same-named field in
        // DurationOverlayBindingBase.
        this.durationLabel = durationLabel;
        this.muteButton = muteButton;
        this.seekBar = seekBar;
        this.closeButton = closeButton;
    }

    /**
     * Version.
     */
    public static final int VERSION = 0;
}
