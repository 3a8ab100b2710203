/*
 * Hosts an image gallery slider as a widget view holder: pages come from a shared ViewPager2
 * adapter, and the bound ImageGalleryPresenter drives the view through three Rx streams for
 * counter and arrow state, sizing and margins, and one-off actions. bind must run before any click
 * or stream callback, because those read the lateinit viewModel. bind wires listeners, submits the
 * presenter's listeners to the adapter and subscribes; onRecycled and reload undo the
 * subscriptions and the page callback, and reload also releases the adapter. For fullscreen,
 * galleryContainer moves between the root container and a lazily inflated fullscreen container,
 * and a back callback is registered while fullscreen is open.
 */
package app.gallery

import android.view.LayoutInflater
import android.view.View
import android.view.View.NO_ID
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.MarginLayoutParams
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import app.configuration.ReceiverRegistrar
import app.databinding.ArticleSliderBaseBinding
import app.databinding.FrameImageButtonBindingBase
import app.di.koin.KoinServiceLocator
import app.extensions.addTo
import app.extensions.setThrottledFunctionClickListener
import app.gallery.ImageGalleryPresenter.Direction.LEFT
import app.gallery.ImageGalleryPresenter.Direction.RIGHT
import app.gallery.ImageGalleryView.Layout.Items.Position.FULL_SCREEN
import app.gallery.ImageGalleryView.Layout.Items.Position.ON_TOP_OF_CONTROLS
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import ch.blick.news.fr.R
import gallery.ui.ImageGalleryAdapter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class ImageGalleryView(
    private val binding: ArticleSliderBaseBinding
) : WidgetViewHolder(binding.root), Reloadable {

    /**
     * Resolved from Koin on first access, which happens in setupPager during construction, so the
     * adapter exists before any bind.
     */
    private val adapterLazy = KoinServiceLocator.injectLazy<ImageGalleryAdapter>()
    private val adapter get() = adapterLazy.value
    private val disposables = CompositeDisposable()
    /**
     * The list includes the fullscreen close button, so the first show or hide of the controls
     * forces the fullscreen layout to be inflated.
     */
    private val arrowViewsLazy = lazy<List<View>> { listOf(fullscreenBinding.closeButton, binding.primaryImage, binding.secondaryImage, binding.titleText) }
    private val arrowViews get() = arrowViewsLazy.value
    /**
     * Holds the callback registered by openFullscreen so that clearBackCallback can detach it;
     * null while none is registered.
     */
    private var backCallback: OnBackPressedCallback? = null

    /**
     * Inflated against rootContainer only to get matching layout params, with attachToParent
     * false, so it is not added anywhere until enterFullscreen.
     */
    private val fullscreenBindingLazy = lazy {
        val layoutInflater = LayoutInflater.from(binding.root.context)
        val fullscreenBinding: FrameImageButtonBindingBase = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.image_fullscreen_container, rootContainer, false
        )
        fullscreenBinding.closeButton.setThrottledFunctionClickListener { viewModel.forceCloseFullscreen() }
        fullscreenBinding
    }
    private val fullscreenBinding get() = fullscreenBindingLazy.value

    /**
     * One lazily created instance is reused so that unregisterOnPageChangeCallback in onRecycled
     * and reload removes the same object that bind registered.
     */
    private val pageChangeListenerLazy = lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.onPageSelected(position)
            }
        }
    }
    private val pageChangeListener get() = pageChangeListenerLazy.value

    private val rootContainer
        get() = binding.container

    private val galleryContainer
        get() = binding.layout

    private val fullscreenContainer
        get() = fullscreenBinding.containerLayout

    private val viewPager
        get() = binding.viewPager

    /***********************************************************************************************
     * Initialization
     **********************************************************************************************/
    override lateinit var viewModel: ImageGalleryPresenter

    /**
     * Runs before bind, so setupPager must not touch viewModel, which is still uninitialized here.
     */
    init {
        setupPager()
    }

    /***********************************************************************************************
     * Configuration
     **********************************************************************************************/
    private fun setupPager() {
        viewPager.adapter = adapter
        // Keeps one page on each side of the current one created and attached.
        viewPager.offscreenPageLimit = 1
    }

    /***********************************************************************************************
     * View Model
     **********************************************************************************************/
    override fun bind(viewModel: WidgetController) {
        // Throws ClassCastException if any other WidgetController is passed in.
        this.viewModel = viewModel as ImageGalleryPresenter
        // The lambdas read this.viewModel when clicked, so a later bind with another presenter is
        // picked up without re-registering.
        binding.primaryImage.setOnClickListener { this.viewModel.pageLeft() }
        binding.secondaryImage.setOnClickListener { this.viewModel.pageRight() }
        // Each bind adds the callback again, so it must be paired with onRecycled or reload;
        // otherwise every page change would reach the presenter twice.
        viewPager.registerOnPageChangeCallback(pageChangeListener)

        adapter.submitList(viewModel.listeners)

        subscribeToControlsLayout()
        subscribeToLayout()
        subscribeToViewModelActions()

        // Called only after the three subscriptions below are in place.
        viewModel.subscribeInternalEvents()
    }

    /**
     * Unlike reload, this leaves the adapter's content and resources untouched.
     */
    override fun onRecycled() {
        disposables.clear()
        viewPager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    /**
     * Clearing the CompositeDisposable keeps it usable for the next bind, and releaseAll()
     * is called on the adapter shared by this view.
     */
    override fun reload() {
        disposables.clear()
        viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        adapter.releaseAll()
    }

    private fun subscribeToControlsLayout() {
        // Errors are only logged, and under Rx rules an error also ends the stream, so no later
        // layouts arrive until the next bind.
        viewModel
            .observeControlsLayout()
            .subscribe(::setControlsLayout, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToLayout() {
        viewModel
            .observeLayout()
            .subscribe(::setLayout, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToViewModelActions() {
        viewModel.observeActions()
            .subscribe(::handleViewModelActions, Timber::e)
            .addTo(disposables)
    }

    /***********************************************************************************************
     * Binding
     **********************************************************************************************/
    private fun setControlsLayout(controlsLayout: ControlsLayout) {
        binding.titleText.text = controlsLayout.counterText
        // The secondary image is the right arrow and the primary image the left, matching the
        // pageRight and pageLeft click handlers set in bind.
        binding.secondaryImage.isEnabled = controlsLayout.isArrowRightEnabled
        binding.primaryImage.isEnabled = controlsLayout.isArrowLeftEnabled
    }

    private fun setLayout(layout: Layout) {
        applyArrowTint(layout.arrowsTintListResId)
        applyLayoutHeight(layout.items)
        applyLayoutMargins(layout)
    }

    private fun applyArrowTint(@ColorRes tintListResId: Int) {
        // The colour state list is resolved with the root view's context and shared by both
        // arrows.
        val imageTintList = ReceiverRegistrar.colorStateList(tintListResId, binding.getRoot().context)
        binding.primaryImage.imageTintList = imageTintList
        binding.secondaryImage.imageTintList = imageTintList
    }

    private fun applyLayoutHeight(item: Layout.Items) {
        // Only ConstraintLayout params can carry the top constraints set below; any other type is
        // logged and the height is left unchanged as well.
        val image = binding.scrollableHost
        val layoutParams = image.layoutParams as? ConstraintLayout.LayoutParams
        if (layoutParams == null) {
            Timber.e("Unable to update LayoutParams since the class is not matching: ${image.layoutParams}")
            return
        }
        layoutParams.height = item.heightPx
        // Each branch sets one top constraint and clears the other with NO_ID so both are never
        // active. Example: heightPx 600 with ON_TOP_OF_CONTROLS gives a 600 px host whose top sits
        // under the barrier.
        when (item.position) {
            FULL_SCREEN -> {
                layoutParams.topToTop = PARENT_ID
                layoutParams.topToBottom = NO_ID
            }
            ON_TOP_OF_CONTROLS -> {
                layoutParams.topToBottom = binding.barrier.id
                layoutParams.topToTop = NO_ID
            }
        }
        // Assigning the params back is what makes the view apply the new height and constraints.
        image.layoutParams = layoutParams
    }

    /**
     * Each of the three views is checked separately, so params of the wrong type on one view do
     * not stop the others from getting their margins.
     */
    private fun applyLayoutMargins(layout: Layout) {

        val textView = binding.titleText
        val textViewMarginLayoutParams = textView.layoutParams as? MarginLayoutParams
        if (textViewMarginLayoutParams == null) {
            Timber.e("Unable to update LayoutParams since the class is not matching: ${textView.layoutParams}")
        } else {
            textViewMarginLayoutParams.leftMargin = layout.controlsMarginHorizontalPx
            textView.layoutParams = textViewMarginLayoutParams
        }

        val rightImageView = binding.secondaryImage
        val rightImagemarginLayoutParams = rightImageView.layoutParams as? MarginLayoutParams
        if (rightImagemarginLayoutParams == null) {
            Timber.e("Unable to update LayoutParams since the class is not matching: ${rightImageView.layoutParams}")
        } else {
            rightImagemarginLayoutParams.bottomMargin = layout.controlsMarginBottomPx
            rightImagemarginLayoutParams.rightMargin = layout.controlsMarginHorizontalPx
            rightImageView.layoutParams = rightImagemarginLayoutParams
        }

        val leftImageView = binding.primaryImage
        val leftImagemarginLayoutParams = leftImageView.layoutParams as? MarginLayoutParams
        if (leftImagemarginLayoutParams == null) {
            Timber.e("Unable to update LayoutParams since the class is not matching: ${leftImageView.layoutParams}")
        } else {
            leftImagemarginLayoutParams.bottomMargin = layout.controlsMarginBottomPx
            leftImageView.layoutParams = leftImagemarginLayoutParams
        }
    }

    /***********************************************************************************************
     * View Model Actions
     **********************************************************************************************/
    private fun handleViewModelActions(action: GalleryAction) {
        // ShowControls, HideControls and PageSwitch carry data and are matched by type; the other
        // actions are matched by equality.
        when (action) {
            is ShowControlsAction -> showControls(action.withAnimation)
            is HideControlsAction -> hideControls(action.withAnimation)
            OpenGalleryAction -> exitFullscreen()
            CloseGalleryAction -> removeGalleryFromRoot()
            NextPageAction -> openFullscreen()
            PreviousPageAction -> addGalleryToRoot()
            ExitFullscreenAction -> enterFullscreen()
            is PageSwitchAction -> handleNavigationAction(action)
            ToggleDescriptionAction -> clearBackCallback()
        }
    }

    private fun showControls(withAnimation: Boolean) {
        if (withAnimation) {
            animateShowControls()
        } else {
            showControlsImmediately()
        }
    }

    /**
     * Visibility is set to VISIBLE as the fade starts so that the rise from the current alpha to 1
     * is seen.
     */
    private fun animateShowControls() {
        arrowViews.forEach { view ->
            view.clearAnimation()
            view.animate()
                .alpha(1f)
                .setDuration(ANIMATION_DURATION)
                .withStartAction { view.visibility = View.VISIBLE }
                .start()
        }
    }

    private fun showControlsImmediately() {
        arrowViews.forEach { view ->
            view.alpha = 1f
            view.visibility = View.VISIBLE
        }
    }

    private fun hideControls(withAnimation: Boolean) {
        if (withAnimation) {
            animateHideControls()
        } else {
            hideControlsImmediately()
        }
    }

    /**
     * GONE is applied only when the fade to 0 ends, so the views stay visible for the whole 250 ms
     * fade.
     */
    private fun animateHideControls() {
        arrowViews.forEach { view ->
            view.clearAnimation()
            view.animate()
                .alpha(0f)
                .setDuration(ANIMATION_DURATION)
                .withEndAction { view.visibility = View.GONE }
                .start()
        }
    }

    private fun hideControlsImmediately() {
        arrowViews.forEach { view ->
            view.alpha = 0f
            view.visibility = View.GONE
        }
    }

    private fun handleNavigationAction(action: PageSwitchAction) {
        when (action.direction) {
            RIGHT -> goToNextPage()
            LEFT -> goToPreviousPage()
        }
    }

    private fun goToNextPage() {
        // Stops at the last index: with 5 pages currentItem rises to at most 4, and each step is a
        // smooth scroll through setCurrentItem.
        if (viewPager.currentItem < adapter.itemCount - 1) {
            viewPager.currentItem++
        }
    }

    private fun goToPreviousPage() {
        // Stops at 0, so a left switch on the first page does nothing.
        if (viewPager.currentItem > 0) {
            viewPager.currentItem--
        }
    }

    private fun enterFullscreen() {
        // galleryContainer must have no parent at this point, since addView throws
        // IllegalStateException for a view that is still attached elsewhere.
        fullscreenContainer.addView(galleryContainer, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        // With no screen controller the container is filled but never shown.
        getScreenController()?.addFullscreenView(LayoutParams(MATCH_PARENT, MATCH_PARENT), fullscreenContainer)
    }

    private fun exitFullscreen() {
        fullscreenContainer.removeView(galleryContainer)
        getScreenController()?.removeViewFromFullscreenContainer(fullscreenContainer)
    }

    private fun openFullscreen() {
        // The callback is enabled from creation, so every back press goes to
        // closeFullscreenIfNeeded until clearBackCallback removes it.
        val callback = createBackCallback()
        getScreenController()?.setOnBackPressedCallback(callback)
        backCallback = callback
    }

    private fun clearBackCallback() {
        // remove() detaches the callback from whichever dispatcher it was added to.
        backCallback?.remove()
        backCallback = null
    }

    private fun createBackCallback(): OnBackPressedCallback {
        return object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.closeFullscreenIfNeeded()
            }
        }
    }

    private fun addGalleryToRoot() {
        // As in enterFullscreen, galleryContainer must have been removed from its previous parent
        // first.
        rootContainer.addView(galleryContainer, LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    private fun removeGalleryFromRoot() {
        rootContainer.removeView(galleryContainer)
    }

    /***********************************************************************************************
     * Data Structures
     **********************************************************************************************/
    data class ControlsLayout(
        val counterText: String,
        val isArrowLeftEnabled: Boolean,
        val isArrowRightEnabled: Boolean,
    )

    /**
     * Produced by observeLayout; the pixel values are applied directly as margins to the title and
     * arrows, with no dp conversion here.
     */
    data class Layout(
        val arrowsTintListResId: Int,
        val controlsMarginBottomPx: Int,
        val controlsMarginHorizontalPx: Int,
        val items: Items,
    ) {

        /**
         * Describes the scrollable host: heightPx becomes its layout height and position picks its
         * top constraint.
         */
        data class Items(
            val heightPx: Int,
            val position: Position,
        ) {

            enum class Position {
                FULL_SCREEN,
                ON_TOP_OF_CONTROLS,
            }
        }
    }

    companion object {
        /**
         * Fade length in milliseconds for showing and hiding the controls.
         */
        private const val ANIMATION_DURATION = 250L
    }
}
