package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.seldato.ui.controls.ControlsView;
import ch.blick.news.seldato.ui.customview.VideoCtaButton;
import ch.blick.news.seldato.ui.error.ErrorView;
import ch.blick.news.seldato.ui.graphics.GraphicsView;
import ch.blick.news.seldato.ui.player.PlayerView;
import ch.blick.news.seldato.ui.recommendations.RecommendationsView;

/**
 * Videoplayer binding base class.
 */
public abstract class VideoPlayerBindingBase extends ViewDataBinding {

    /**
     * Root layout of the binding. VideoPlayerBinding passes the view at index 0, the root itself.
     */
    public final FrameLayout rootLayout;

    /**
     * Controls view.
     */
    public final ControlsView controlsView;

    /**
     * Error view.
     */
    public final ErrorView errorView;

    /**
     * Floating mode exit button.
     */
    public final ImageView posterImage;

    /**
     * Graphics view.
     */
    public final GraphicsView graphicsView;

    /**
     * Player view.
     */
    public final PlayerView playerView;

    /**
     * Progress bar.
     */
    public final LoadingIndicatorView progressBar;

    /**
     * Recommendations view.
     */
    public final RecommendationsView recommendationsView;

    /**
     * Unmute CTA button.
     */
    public final VideoCtaButton unmuteCtaButton;

    /**
     * Constructor.
     *
     * @param bindingComponent Binding component.
     * @param root Root.
     * @param rootLayout Root layout.
     * @param controlsView Controls view.
     * @param errorView Error view.
     * @param posterImage Floating mode exit button.
     * @param graphicsView Graphics view.
     * @param playerView Player view.
     * @param progressBar Progress bar.
     * @param recommendationsView Recommendations view.
     * @param unmuteCtaButton Unmute CTA button.
     */
    public VideoPlayerBindingBase(
        Object bindingComponent,
        View root,
        FrameLayout rootLayout,
        ControlsView controlsView,
        ErrorView errorView,
        ImageView posterImage,
        GraphicsView graphicsView,
        PlayerView playerView,
        LoadingIndicatorView progressBar,
        RecommendationsView recommendationsView,
        VideoCtaButton unmuteCtaButton
    ) {
        // The trailing 0 is passed to the superclass as is. The root and binding component go
        // through unchanged.
        super(bindingComponent, root, 0);

        // The fields are assigned once here and never change afterwards, so any view passed as
        // null stays null for the whole life of the binding.
        this.rootLayout = rootLayout;
        this.controlsView = controlsView;
        this.errorView = errorView;
        this.posterImage = posterImage;
        this.graphicsView = graphicsView;
        this.playerView = playerView;
        this.progressBar = progressBar;
        this.recommendationsView = recommendationsView;
        this.unmuteCtaButton = unmuteCtaButton;
    }

    /**
     * Version.
     */
    public static final int VERSION = 0;
}
