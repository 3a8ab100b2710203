/*
 * Shows one image with its caption and credit as a widget row and can move that image into a
 * fullscreen, zoomable presentation. bind casts the controller to ImageSingleViewModel and
 * subscribes to two of its streams. Layout emissions set the texts and guidelines and choose
 * between the plain ImageView and a PhotoView that is attached once and then reused. Action
 * emissions move imageContainer between rootContainer and a lazily inflated fullscreen container,
 * register or drop a back-press callback, fade the captions and set the zoom. Both subscriptions
 * share one CompositeDisposable, which is cleared on reload and on recycle.
 */
package app.imagesingle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ch.blick.news.fr.R
import app.databinding.FrameImageButtonBindingBase as ImageFullscreenContainerBinding
import androidx.databinding.DataBindingUtil
import app.databinding.ImageSingleBaseBinding
import app.di.koin.injectLazy
import androidx.activity.OnBackPressedCallback as PipSession
import app.extensions.addTo
import app.extensions.setClickableLinks
import app.extensions.setThrottledFunctionClickListener
import image.loader.ImageLoader
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import com.github.chrisbanes.photoview.PhotoView as ZoomableImageView

class ImageSingleView(private val binding: ImageSingleBaseBinding) : WidgetViewHolder(binding.root), Reloadable {

    /**
     * Assigned in bind before either subscription starts, because both handlers read it; touching
     * it before bind throws UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: ImageSingleViewModel

    /**
     * Holds the layout and action subscriptions. clear() keeps it usable, so a later bind can add
     * new ones.
     */
    private val disposables = CompositeDisposable()
    private val imageLoader: ImageLoader by injectLazy(ImageLoader::class.java)
    /**
     * Reading this list forces inflation of the fullscreen binding, because the close button is in
     * the list. Showing or hiding the captions therefore always shows or hides the close button as
     * well.
     */
    private val captionViews: List<View> by lazy {
        listOf(
            fullscreenContainerBinding.closeButton,
            binding.captionText,
            binding.creditText
        )
    }
    private val imageView: ImageView get() = binding.imageView
    private val rootContainer: ViewGroup get() = binding.frameLayout
    private val imageContainer: ViewGroup get() = binding.containerLayout
    /**
     * Inflated on first access and then reused for the life of the holder; its close button calls
     * viewModel.collapse().
     */
    private val fullscreenContainerBinding: ImageFullscreenContainerBinding by lazy { inflateFullscreenBinding() }
    private val fullscreenContainer: ViewGroup get() = fullscreenContainerBinding.containerLayout
    /**
     * Non-null only between openFullscreen and dismissFullscreen.
     */
    private var fullscreenCallback: PipSession? = null
    /**
     * Stays null until the first PHOTO_VIEW layout arrives; after that the same instance is kept
     * and reused.
     */
    private var photoView: ZoomableImageView? = null


    override fun bind(viewModel: WidgetController) {
        // The cast throws ClassCastException if any other WidgetController is passed in.
        this.viewModel = viewModel as ImageSingleViewModel

        imageView.setThrottledFunctionClickListener { viewModel.expand() }

        subscribeToLayout()
        subscribeToViewModelActions()
    }

    override fun reload() {
        // clear() cancels the current subscriptions and keeps the composite usable for the
        // next bind, as onRecycled does.
        disposables.clear()
    }

    override fun onRecycled() {
        disposables.clear()
    }

    private fun subscribeToLayout() {
        viewModel.getLayoutObservable()
            .subscribe(::setLayout, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToViewModelActions() {
        viewModel.getActionObservable()
            .subscribe(::handleViewModelAction, Timber::e)
            .addTo(disposables)
    }

    /**
     * Each action is routed to exactly one helper. Some helpers move imageContainer between
     * parents, some register or remove the back callback, and the rest change caption visibility,
     * zoom or container attachment.
     */
    private fun handleViewModelAction(action: Action) {
        when (action) {
            ShowFullscreenViewAction -> removeFullscreen()
            ShowInlineViewAction -> dismissFullscreen()
            HideTitleAction -> showFullscreen()
            ShowTitleAction -> openFullscreen()
            is SetScaleAction -> setScale(action.scale)
            is ShowInfoAction -> showCaptions(withAnimation = action.withAnimation)
            is HideInfoAction -> hideCaptions(withAnimation = action.withAnimation)
            // addView requires imageContainer to have no parent at this point, otherwise Android
            // throws IllegalStateException; so this must follow a removeImageContainer.
            HideCreditAction -> showImageContainer()
            ShowCreditAction -> {
                removeImageContainer()
            }
        }
    }

    private fun hideCaptions(withAnimation: Boolean) {
        if (withAnimation) {
            captionViews.forEach {
                it.clearAnimation()

                // Fades each view out over 250 ms. Visibility becomes GONE only in the end action,
                // so the view keeps its layout space until the fade finishes.
                it.animate()
                    .alpha(0f)
                    .setDuration(250L)
                    .withEndAction { it.visibility = View.GONE }
                    .start()
            }
        } else {
            captionViews.forEach {
                // Alpha is zeroed here too, so a later animated showCaptions starts its fade from
                // 0.
                it.alpha = 0f
                it.visibility = View.GONE
            }
        }
    }

    private fun loadImage(url: String, imageView: ImageView) {
        // The same drawable serves as placeholder and error image, so a failed load looks the same
        // as one still in progress.
        imageLoader.fromUrl(url)
            .placeholderResource(R.drawable.ic_default_image)
            .errorResource(R.drawable.ic_default_image)
            .into(imageView)
    }

    /**
     * One layout emission, describing the complete text, margin, separator and image-target state
     * of the row.
     */
    data class Layout(
        val caption: Caption,
        val credit: Credit,
        val infoMarginHorizontalPx: Int,
        val imageTarget: ImageTarget,
        val isSeparatorVisible: Boolean,
    ) {

        enum class ImageTarget {
            IMAGE_VIEW,
            PHOTO_VIEW
        }

        data class Caption(
            val isVisible: Boolean,
            val maxLines: Int,
            val text: String?,
            val textColor: Int,
        )

        data class Credit(
            val clickableText: String?,
            val isVisible: Boolean,
            val text: String?,
            val textColor: Int,
        )
    }

    /**
     * Only when both width and height are non-null does applyImageLayout use them as an aspect
     * ratio.
     */
    data class ImageLayout(
        val height: Int?,
        val url: String,
        val width: Int?,
    )

    /**
     * The texts are applied before the image. Only the IMAGE_VIEW branch applies the aspect ratio;
     * the PHOTO_VIEW branch relies on the PhotoView filling imageContainer.
     */
    private fun setLayout(layout: Layout) {
        setCaptionLayout(layout.caption)
        setCreditLayout(layout.credit)
        applySeparator(layout)
        applyGuidelines(layout)
        when (layout.imageTarget) {
            Layout.ImageTarget.IMAGE_VIEW -> {
                applyImageLayout(viewModel.getImageInfo())
                showImage(viewModel.getImageInfo())
            }
            Layout.ImageTarget.PHOTO_VIEW -> {
                if (this.photoView == null) attachPhotoView()
                showPhoto(viewModel.getImageInfo())
            }
        }
    }

    private fun applyClickableCredit(state: Layout.Credit) {
        // A non-blank clickableText becomes a link inside the full credit text, and tapping it
        // calls viewModel.emitClickEvent(). A null or blank value leaves the credit as plain text.
        state.clickableText.takeUnless { it.isNullOrBlank() }
            ?.let { clickableText ->
                binding.creditText.setClickableLinks(
                    fullText = state.text.orEmpty(),
                    links = listOf(clickableText)
                ) { viewModel.emitClickEvent() }
            } ?: kotlin.run {
            binding.creditText.text = state.text
        }
    }

    private fun setCreditLayout(creditState: Layout.Credit) {
        with(binding.creditText) {
            // Text and color are written only when the credit is visible. When hidden, the view
            // keeps its previous text and just becomes GONE.
            if (creditState.isVisible) {
                setTextColor(creditState.textColor)
                applyClickableCredit(creditState)
            }
            isVisible = creditState.isVisible
        }
    }

    /**
     * Unlike the credit, the caption's text, color and maxLines are written even when it is
     * hidden.
     */
    private fun setCaptionLayout(captionState: Layout.Caption) {
        with(binding.captionText) {
            text = captionState.text
            setTextColor(captionState.textColor)
            isVisible = captionState.isVisible
            maxLines = captionState.maxLines
        }
    }

    /**
     * The same pixel value is used as the left guideline's start offset and the right guideline's
     * end offset. A value of 16 therefore insets the info area by 16 px on both sides.
     */
    private fun applyGuidelines(
        layout: Layout
    ) {
        with(binding.infoLeftGuideline) {
            val lp = this.layoutParams as? ConstraintLayout.LayoutParams
            if (lp == null) {
                Timber.e("Unable to update LayoutParams since the class is not matching: ${this.layoutParams}")
                // return@with leaves only this guideline's block, so the right guideline is still
                // updated.
                return@with
            }
            lp.guideBegin = layout.infoMarginHorizontalPx
            // Reassigning layoutParams makes the view request a new layout so the changed offset
            // takes effect.
            layoutParams = lp
        }

        with(binding.infoRightGuideline) {
            val lp = this.layoutParams as? ConstraintLayout.LayoutParams
            if (lp == null) {
                Timber.e("Unable to update LayoutParams since the class is not matching: ${this.layoutParams}")
                return@with
            }
            lp.guideEnd = layout.infoMarginHorizontalPx
            layoutParams = lp
        }
    }

    private fun applyImageLayout(imageLayout: ImageLayout) {
        with(imageView) {
            val lp = layoutParams as? ConstraintLayout.LayoutParams
            if (lp == null) {
                Timber.e("Unable to update LayoutParams since the class is not matching: ${layoutParams}")
                return@with
            }

            // A height of 0 means match-constraint, and the "h," prefix makes the height follow
            // the width. For example, width 1600 and height 900 give "h,1600:900", so a 1080 px
            // wide view gets about 608 px of height.
            if (imageLayout.width != null && imageLayout.height != null) {
                lp.height = 0
                lp.dimensionRatio = "h,${imageLayout.width}:${imageLayout.height}"
            } else {
                // If either dimension is missing, the ratio is cleared and the view sizes to the
                // loaded drawable.
                lp.height = WRAP_CONTENT
                lp.dimensionRatio = null
            }
            layoutParams = lp
        }
    }

    private fun showImage(image: ImageLayout) {
        imageView.visibility = View.VISIBLE
        photoView?.visibility = View.GONE
        loadImage(image.url, imageView)
    }

    private fun showPhoto(image: ImageLayout) {
        // If photoView is still null, this only hides imageView; setLayout attaches the PhotoView
        // first to avoid that.
        imageView.visibility = View.GONE
        photoView?.visibility = View.VISIBLE
        photoView?.let {
            loadImage(image.url, it)
        }
    }

    private fun setScale(factor: Float) {
        // Does nothing until a PhotoView has been attached.
        photoView?.apply { scale = factor }
    }

    private fun applySeparator(state: Layout) {
        binding.separatorView.visibility = if (state.isSeparatorVisible) View.VISIBLE else View.GONE
    }

    private fun showCaptions(withAnimation: Boolean) {
        if (withAnimation) {
            captionViews.forEach {
                it.clearAnimation()
                // The view is made visible before the fade starts so the animation can be seen.
                it.visibility = View.VISIBLE

                it.animate()
                    .alpha(1f)
                    .setDuration(250L)
                    .start()
            }
        } else {
            captionViews.forEach {
                it.alpha = 1f
                it.visibility = View.VISIBLE
            }
        }
    }

    private fun removeImageContainer() {
        // Has no effect if imageContainer is not a child of rootContainer at the time.
        rootContainer.removeView(imageContainer)
    }

    private fun showImageContainer() {
        rootContainer.addView(imageContainer, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }

    /**
     * The root is passed only to build the correct layout params. With attachToRoot set to false,
     * the inflated view is not added to rootContainer.
     */
    private fun inflateFullscreenBinding(): ImageFullscreenContainerBinding =
        DataBindingUtil.inflate<ImageFullscreenContainerBinding>(
            LayoutInflater.from(rootContainer.context),
            R.layout.image_fullscreen_container,
            rootContainer,
            false
        )
            .apply {
                closeButton.setThrottledFunctionClickListener { viewModel.collapse() }
            }

    private fun showFullscreen() {
        // Detaches the container from the row, puts it into the fullscreen container, and hands
        // that container to the screen controller. If getScreenController() returns null, the
        // container is still moved but is not shown.
        rootContainer.removeView(imageContainer)
        fullscreenContainer.addView(imageContainer, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        getScreenController()?.addFullscreenView(ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT), fullscreenContainer)
    }

    private fun removeFullscreen() {
        // The container is not re-added to rootContainer here; the row stays without it until
        // showImageContainer runs.
        fullscreenContainer.removeView(imageContainer)
        getScreenController()?.removeViewFromFullscreenContainer(fullscreenContainer)
    }

    private fun openFullscreen() {
        // The new callback replaces the stored one, and dismissFullscreen later unregisters it via
        // remove().
        val pipSession = createFullscreenCallback()
        getScreenController()?.setOnBackPressedCallback(pipSession)
        fullscreenCallback = pipSession
    }

    private fun dismissFullscreen() {
        fullscreenCallback?.remove()
        fullscreenCallback = null
    }

    private fun createFullscreenCallback(): PipSession =
        object : PipSession(true) {
            override fun handleOnBackPressed() = viewModel.onBackPressed()
        }

    private fun attachPhotoView() {
        val photoView = createPhotoView()

        // A tap toggles the info overlay, and every scale change reports the PhotoView's current
        // scale to the view model.
        photoView.setOnViewTapListener { _, _, _ -> viewModel.toggleInfo() }
        photoView.setOnScaleChangeListener { _, _, _ -> viewModel.onScaleChanged(photoView.scale) }

        // Inserted at index 0, so the container's later children draw over the PhotoView.
        imageContainer.addView(photoView, 0, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))

        this.photoView = photoView
    }

    private fun createPhotoView(): ZoomableImageView =
        ZoomableImageView(binding.root.context).apply {
            isClickable = true
            // FIT_CENTER shows the whole image at scale 1, and zooming starts from there.
            scaleType = ImageView.ScaleType.FIT_CENTER
        }

    companion object
}
