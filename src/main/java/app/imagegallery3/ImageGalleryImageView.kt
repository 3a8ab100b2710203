/*
 * Shows one gallery image together with its caption, credit and separator inside a recycled list
 * item. bind casts the listener to ImageGalleryPresenter and subscribes to two streams: layout
 * emissions style the text views and guidelines and then load the image into either the plain
 * ImageView or a zoomable PhotoView, while action emissions show or hide the info views and set
 * the zoom. Both subscriptions share one CompositeDisposable, which recycle and reload clear. The
 * PhotoView is created lazily on the first PHOTO_VIEW layout and kept afterwards. viewModel must
 * be assigned before either subscription starts, because both subscribe calls read it.
 */
package app.imagegallery3

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ImageGalleryItemBaseBinding
import app.extensions.addTo
import app.extensions.setClickableLinks
import app.extensions.setThrottledFunctionClickListener
import app.gallery.ViewModeListener
import app.image.CrossfadeDrawable
import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView
import ch.blick.news.fr.R
import com.github.chrisbanes.photoview.PhotoView
import gallery.ui.ImageGalleryItemViewHolder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import image.loader.ImageLoader
import com.squareup.picasso.Target
import com.squareup.picasso.Picasso
import timber.log.Timber

class ImageGalleryImageView(
    private val binding: ImageGalleryItemBaseBinding,
    private val imageLoader: ImageLoader
) : ImageGalleryItemViewHolder(binding.root) {
    /**
     * Holds the layout and action subscriptions. clear() disposes them but leaves the container
     * usable, so a later bind can add new ones.
     */
    private val disposables = CompositeDisposable()
    /**
     * Assigned in bind. The PhotoView listeners read this field when an event fires, so they
     * always reach the presenter that was bound most recently.
     */
    lateinit var viewModel: ImageGalleryPresenter

    /**
     * Stays null until a PHOTO_VIEW layout arrives. After that the same instance stays in the
     * container across binds and is never removed here.
     */
    private var photoView: PhotoView? = null

    /**
     * Each Target is built once and kept in a field, so every load into this holder reuses the
     * same instance for its view kind.
     */
    private val imageViewTarget by lazy { createImageViewTarget() }
    private val photoViewTarget by lazy { createPhotoViewTarget() }

    private val loadingIndicator: LoadingIndicatorView get() = binding.progressIndicator
    private val image: ImageView get() = binding.image
    private val imageContainer: ViewGroup get() = binding.container

    /**
     * These are the info views that ShowInfoAction and HideInfoAction toggle as a group.
     */
    private val progressViews: List<View> by lazy { listOf(binding.captionText, binding.creditText, binding.separator) }

    /**
     * Only stops the subscriptions. Image loads already started, the images shown and the info
     * views' visibility are left as they are.
     */
    override fun recycle() {
        disposables.clear()
    }

    /**
     * The cast throws ClassCastException for any listener other than ImageGalleryPresenter. It
     * must run first because both subscribe calls read viewModel.
     */
    override fun bind(viewModel: ViewModeListener) {
        this.viewModel = viewModel as ImageGalleryPresenter
        image.setThrottledFunctionClickListener { viewModel.sendFullscreenEvent() }
        subscribeToLayout()
        subscribeToViewModelActions()
    }

    /**
     * Same as recycle: the views keep their last content until bind subscribes again.
     */
    override fun reload() {
        disposables.clear()
    }

    private fun subscribeToViewModelActions() {
        viewModel.observeActions()
            .subscribe(
                { handleViewModelAction(it) },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    private fun handleViewModelAction(it: ImageGalleryImageViewModelAction) {
        when (it) {
            is ShowInfoAction -> showOrFadeControls(it.withAnimation)
            is HideInfoAction -> hideOrFadeControls(it.withAnimation)
            is SetScaleAction -> setPhotoScale(it.scale)
        }
    }

    private fun hideOrFadeControls(withAnimation: Boolean) =
        if (withAnimation) fadeOutControls() else hideControls()

    /**
     * Visibility changes to GONE only in the end action, so the views stop taking layout space
     * only after they have faded fully, about 250 ms later.
     */
    private fun fadeOutControls() {
        progressViews.onEach {
            it.clearAnimation()
            it.animate()
                .alpha(0f)
                .setDuration(250)
                .withEndAction {
                    it.visibility = View.GONE
                }
                .start()
        }
    }

    /**
     * The instant variant sets alpha to 0 as well, so a later fade-in starts from fully
     * transparent.
     */
    private fun hideControls() {
        progressViews.onEach {
            it.alpha = 0f
            it.visibility = View.GONE
        }
    }

    /**
     * Does nothing while the ImageView is the active target, because no PhotoView exists yet.
     */
    private fun setPhotoScale(scale: Float) {
        photoView?.setScale(scale)
    }

    private fun showOrFadeControls(withAnimation: Boolean) =
        if (withAnimation) fadeInControls() else showControls()

    /**
     * Visibility is set in the start action, so the views reappear at their current alpha and then
     * fade up to 1.
     */
    private fun fadeInControls() {
        progressViews.onEach {
            it.clearAnimation()
            it.animate()
                .alpha(1f)
                .setDuration(250)
                .withStartAction {
                    it.visibility = View.VISIBLE
                }
                .start()
        }
    }

    private fun showControls() {
        progressViews.onEach {
            it.alpha = 1f
            it.visibility = View.VISIBLE
        }
    }

    private fun subscribeToLayout() {
        viewModel.observeLayout()
            .subscribe(
                { setLayout(it) },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    /**
     * Each emission restyles the text first and then reloads the image from its url, so repeated
     * emissions start new loads.
     */
    private fun setLayout(layout: Layout) {
        setCaptionLayout(layout.caption)
        setCreditLayout(layout.credit)
        setSeparatorLayout(layout.separator)
        bindGuidelines(layout)
        when (layout.imageTarget) {
            Layout.ImageTarget.IMAGE_VIEW -> {
                anchorProgressTo(image)
                showImage(viewModel.getInfoState())
            }
            Layout.ImageTarget.PHOTO_VIEW -> {
                // Only the first PHOTO_VIEW layout creates the view. Later ones reuse it.
                if (photoView == null) {
                    addPhotoView()
                }
                photoView
                    ?.let { anchorProgressTo(it) }
                showPhoto(viewModel.getInfoState())
            }
        }
    }

    /**
     * Both guidelines take the same pixel value, from the start and from the end. A value of 16
     * insets the info area by 16 px on each side. If a guideline lacks ConstraintLayout params,
     * only an error is logged and that side stays unchanged.
     */
    private fun bindGuidelines(layout: Layout) =
        with (binding) {
            val leftParams = leftGuideline.layoutParams as? ConstraintLayout.LayoutParams
            if (leftParams == null) {
                Timber.e("Unable to update LayoutParams since the class is not matching: ${leftGuideline.layoutParams}")
            } else {
                leftParams.guideBegin = layout.infoMarginHorizontalPx
                leftGuideline.layoutParams = leftParams
            }
            val rightParams = rightGuideline.layoutParams as? ConstraintLayout.LayoutParams
            if (rightParams == null) {
                Timber.e("Unable to update LayoutParams since the class is not matching: ${rightGuideline.layoutParams}")
            } else {
                rightParams.guideEnd = layout.infoMarginHorizontalPx
                rightGuideline.layoutParams = rightParams
            }
        }

    /**
     * Constraining all four edges to the anchor centres the indicator over it. This depends on the
     * anchor having an id, which is why createPhotoView assigns one.
     */
    private fun anchorProgressTo(anchorView: View) {
        with(loadingIndicator) {
            val params = layoutParams as? ConstraintLayout.LayoutParams
            if (params == null) {
                Timber.e("Unable to update LayoutParams since the class is not matching: $layoutParams")
            } else {
                with(params) {
                    startToStart = anchorView.id
                    endToEnd = anchorView.id
                    topToTop = anchorView.id
                    bottomToBottom = anchorView.id
                }
                layoutParams = params
            }
        }
    }

    /**
     * Hides the PhotoView if one exists and loads a resized bitmap, passing imageState.height as
     * the first size and 0 as the second.
     */
    private fun showImage(imageState: ImageLayout) {
        with(image) {
            visibility = View.VISIBLE
        }
        photoView?.visibility = View.GONE

        imageLoader
            .fromUrl(imageState.url)
            .resize(imageState.height, 0)
            .placeholderResource(R.drawable.ic_default_image)
            .intoTarget(imageViewTarget)
    }

    /**
     * The placeholder step turns the indicator on, and both failure and success turn it off.
     * Success also picks a scale type from the bitmap's shape before crossfading.
     */
    private fun createImageViewTarget() =
        object : Target {
            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                image.setImageDrawable(errorDrawable)
                loadingIndicator.visibility = View.GONE
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                image.setImageDrawable(placeHolderDrawable)
                loadingIndicator.visibility = View.VISIBLE
            }

            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                image.scaleType = computeScaleType(bitmap)
                // setImage is resolved inside the CrossfadeDrawable scope, which supplies the
                // context and the load source for the crossfade.
                with(CrossfadeDrawable) { image.setImage(bitmap, binding.root.context, from) }
                loadingIndicator.visibility = View.GONE
            }
        }

    /**
     * No resize here, so the PhotoView receives the bitmap at the size the loader delivers, for
     * zooming.
     */
    private fun showPhoto(imageState: ImageLayout) {
        with(image) {
            visibility = View.GONE
        }

        photoView?.visibility = View.VISIBLE

        imageLoader
            .fromUrl(imageState.url)
            .placeholderResource(R.drawable.ic_default_image)
            .intoTarget(photoViewTarget)
    }

    /**
     * The fixed id lets anchorProgressTo constrain the indicator to this view. FIT_CENTER keeps
     * the whole photo visible at the base scale.
     */
    private fun createPhotoView(): PhotoView =
        PhotoView(binding.root.context).apply {
            id = R.id.image_gallery_image_photo_view
            isClickable = true
            scaleType = ImageView.ScaleType.FIT_CENTER
        }

    /**
     * Unlike the ImageView target, there is no crossfade or scale-type choice here. Every callback
     * is skipped while photoView is null.
     */
    private fun createPhotoViewTarget() =
        object : Target {
            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                photoView?.setImageDrawable(errorDrawable)
                loadingIndicator.visibility = View.GONE
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                photoView?.setImageDrawable(placeHolderDrawable)
                loadingIndicator.visibility = View.VISIBLE
            }

            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                photoView?.setImageBitmap(bitmap)
                loadingIndicator.visibility = View.GONE
            }
        }

    /**
     * A tap sends a close event. Every scale change reports the current scale, which the presenter
     * can send back as a SetScaleAction.
     */
    private fun addPhotoView() {
        val photo = createPhotoView()

        photo.setOnViewTapListener { _, _, _ ->
            viewModel.sendCloseEvent()
        }

        photo.setOnScaleChangeListener { _, _, _ ->
            viewModel.sendZoomEvent(photo.scale)
        }

        // Index 0 puts the PhotoView beneath the container's other children, so they draw over it.
        // MATCH_PARENT fills the container.
        imageContainer.addView(
            photo,
            0,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        photoView = photo
    }

    // Images narrower than 1.5:1 are fitted inside, wider ones fill the view
    private fun computeScaleType(bitmap: Bitmap): ImageView.ScaleType =
        with(bitmap) {
            if (width / height.toDouble() < 1.5) {
                ImageView.ScaleType.CENTER_INSIDE
            } else {
                ImageView.ScaleType.CENTER_CROP
            }
        }

    /**
     * A null or blank clickableText shows the text as plain text. Otherwise that substring of the
     * text becomes a link that calls openCreditLink. One colour is applied to both the text and
     * its links.
     */
    private fun setCreditLayout(layout: Layout.Credit) {
        if (layout.clickableText.isNullOrBlank()) {
            binding.creditText.setText(layout.text)
        } else {
            binding.creditText.setClickableLinks(
                layout.text.orEmpty(),
                listOf(layout.clickableText)
            ) {
                viewModel.openCreditLink()
            }
        }
        binding.creditText.visibility = if (layout.isVisible) View.VISIBLE else View.GONE
        binding.creditText.setTextColor(layout.textColor)
        binding.creditText.setLinkTextColor(layout.textColor)
    }

    /**
     * maxLines comes straight from the layout, so long captions are cut to that line count.
     */
    private fun setCaptionLayout(layout: Layout.Caption) {
        binding.captionText.visibility = if (layout.isVisible) View.VISIBLE else View.GONE
        binding.captionText.setText(layout.text)
        binding.captionText.maxLines = layout.maxLines
        binding.captionText.setTextColor(layout.textColor)
    }

    /**
     * If the separator's params are not MarginLayoutParams, the colour is still applied, but the
     * bottom margin is skipped and an error is logged.
     */
    private fun setSeparatorLayout(layout: Layout.Separator) =
        with (binding.separator) {
            setBackgroundColor(layout.color)
            val layoutParams = this.layoutParams as? ViewGroup.MarginLayoutParams
            if (layoutParams != null) {
                layoutParams.bottomMargin = layout.marginBottomPx
                this.layoutParams = layoutParams
            } else {
                Timber.e("Unable to update LayoutParams since the class is not matching: ${this.layoutParams}")
            }
        }

    /**
     * Request for one image: the url to load and the height that showImage passes to resize.
     */
    data class ImageLayout constructor(val height: Int, val url: String)

    /**
     * Describes one full restyle of the item: caption, credit, separator, horizontal inset and
     * which view shows the image.
     */
    data class Layout constructor(
        val caption: Caption,
        val credit: Credit,
        val infoMarginHorizontalPx: Int,
        val imageTarget: ImageTarget,
        val separator: Separator
    ) {
        enum class ImageTarget { IMAGE_VIEW, PHOTO_VIEW }

        data class Caption constructor(
            val isVisible: Boolean,
            val maxLines: Int,
            val text: String?,
            val textColor: Int
        )

        data class Credit constructor(
            val clickableText: String?,
            val isVisible: Boolean,
            val text: String?,
            val textColor: Int
        )

        data class Separator constructor(
            val color: Int,
            val marginBottomPx: Int
        )
    }

    companion object
}
