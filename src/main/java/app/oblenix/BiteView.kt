/*
 * Shows one bite as a frame layout whose children are driven by a presenter. setViewModel must run
 * before the view is used: it binds the controls and image, then subscribes to the presenter's
 * action, error-layout, image and loading streams, collecting every subscription in one composite.
 * Actions attach a looping player view at the back of the layout or remove it. release and reload
 * clear those subscriptions without renewing them, and an insets listener set at construction
 * keeps the controls below the status bar.
 */
package app.oblenix

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.extensions.addTo
import app.extensions.loadImage
import app.extensions.requestInsetsWhenAttached
import app.widget4.Reloadable
import ch.blick.news.cydevo.ui.bite.controls.CydeVoControlsView
import ch.blick.news.cydevo.ui.error.CydeVoErrorView
import ch.blick.news.fr.R
import databinding.BitesFastlaneErrorBindingImpl as BitesFastlaneBiteViewBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import player.LoopingPlayerView as BitePlayerView
import timber.log.Timber

/**
 * A [FrameLayout] that shows a bite's player, image, loading indicator and error view,
 * driven by a [BiteControlsPresenter].
 */
class BiteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), Reloadable {

    /**
     * Cleared rather than disposed by release and reload, so the composite still accepts
     * subscriptions added afterwards.
     */
    private val disposables by lazy { CompositeDisposable() }
    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this view
     * as soon as it is constructed.
     */
    private val binding: BitesFastlaneBiteViewBinding =
        BitesFastlaneBiteViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val controlsView: CydeVoControlsView
        get() = binding.cydeVoControlsView
    private lateinit var viewModel: BiteControlsPresenter
    /**
     * The player view currently attached, or null; kept so removePlayerView removes exactly that
     * child.
     */
    private var playerView: BitePlayerView? = null

    /**
     * Sets up the [BiteView] with the view model.
     * @param viewModel The view model driving this view.
     */
    fun setViewModel(viewModel: BiteControlsPresenter) {
        this.viewModel = viewModel
        controlsView.setViewModel(viewModel.controlsView)
        binding.errorView.setOnReloadClickListenerWithThrottling { viewModel.showControls() }
        setupImage(viewModel.imageUrl)
        observeViewModelActions()
        observeErrorLayout()
        observeImageVisible()
        observeLoadingVisible()
        viewModel.loadCaptionsIfNeeded()
    }

    /**
     * Clears the subscriptions of this view and of its controls.
     */
    fun release() {
        // The player view, if one is attached, stays in the layout.
        disposables.clear()
        controlsView.disposeSubscriptions()
    }

    override fun reload() {
        // clear() as in release(), so setViewModel can subscribe again afterwards; the
        // subscriptions made in setViewModel are not renewed here.
        disposables.clear()
        // Unlike release, this hands the controls view a reload instead of disposing its
        // subscriptions.
        controlsView.reload()
    }

    private fun observeViewModelActions() {
        viewModel.observeActions()
            .subscribe(
                { handleAction(it) },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    private fun observeImageVisible() {
        viewModel.observeImageVisible()
            .subscribe(
                { setIsImageVisible(it) },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    private fun observeLoadingVisible() {
        viewModel.observeLoadingVisible()
            .subscribe(
                { setIsLoadingVisible(it) },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    /**
     * A PlayerViewAction adds its player view and ObleNixIdle removes the current one.
     */
    private fun handleAction(action: ObleNixAction) {
        when (action) {
            is PlayerViewAction -> attachPlayerView(action.playerView)
            ObleNixIdle -> removePlayerView()
        }
    }

    private fun attachPlayerView(playerView: BitePlayerView) {
        this.playerView = playerView
        // Index 0 places the player before the inflated views in drawing order, so they are drawn
        // over it.
        addView(playerView, 0, LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    private fun removePlayerView() {
        // With no player view held nothing is removed, so a repeated ObleNixIdle leaves the layout
        // unchanged.
        playerView?.let { removeView(it) }
        playerView = null
    }

    private fun setIsImageVisible(isImageVisible: Boolean) {
        binding.cydeVoItemImageView.visibility = if (isImageVisible) VISIBLE else GONE
    }

    private fun setIsLoadingVisible(isVisible: Boolean) {
        binding.cydeVoLoadingIndicatorView.visibility = if (isVisible) VISIBLE else GONE
    }

    private fun observeErrorLayout() {
        viewModel.observeErrorLayout()
            .subscribe(
                { setErrorLayout(it) },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    private fun setErrorLayout(errorLayout: ErrorLayout) {
        binding.errorView.apply {
            // A null error keeps the layout set earlier, and only the visibility changes.
            errorLayout.error?.let { setLayout(it) }
            visibility = if (errorLayout.isVisible) VISIBLE else GONE
        }
    }

    /**
     * One default drawable serves both as the placeholder while loading and as the fallback on
     * failure.
     */
    private fun setupImage(imageUrl: String?) {
        binding.cydeVoItemImageView.loadImage(
            placeholderDrawableId = R.drawable.bites_fastlane_image_default,
            errorDrawableId = R.drawable.bites_fastlane_image_default,
            url = imageUrl
        )
    }

    /**
     * The cast requires the view's parent to be a FrameLayout; a 24 px status bar yields a 24 px
     * top margin, and the insets are returned unchanged rather than consumed.
     */
    private fun applyStatusBarInsets(top: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        (top.layoutParams as LayoutParams).topMargin = statusInsets.top
        // Reassigning the same params makes the view request a new layout, so the changed margin
        // is applied.
        top.layoutParams = top.layoutParams
        return insets
    }

    /**
     * Property initializers and init blocks run in declaration order, so binding is already
     * inflated when controlsView is read here.
     */
    init {
        // Keeps the controls below the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(controlsView) { view, windowInsets ->
            applyStatusBarInsets(view, windowInsets)
        }
        controlsView.requestInsetsWhenAttached()
    }

    /**
     * Represents the layout of the error view.
     * @param error The layout of the error view.
     * @param isVisible Whether the error view is visible.
     */
    data class ErrorLayout(
        val error: CydeVoErrorView.Layout?,
        val isVisible: Boolean
    )
}
