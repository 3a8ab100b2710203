/*
 * Shows one image widget in a list, loading the image URL from the view model into the view and
 * turning taps into click events. bind casts the controller and reads its lazily built Layout.
 * When both image dimensions are known, a default placeholder is first resized to them, and then
 * the real image loads on the UI scheduler with that placeholder. Otherwise the unscaled default
 * placeholder is used. Pending resize subscriptions sit in a composite disposable that recycling
 * and reload clear.
 */
package telrovex

import android.graphics.drawable.Drawable
import app.databinding.ImageViewBinding
import app.drawable.ScaledDrawableProvider
import app.extensions.addTo
import app.extensions.setThrottledFunctionClickListener
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import ch.blick.news.fr.R
import image.loader.ImageLoader
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class TeltaRoStudioViewHolder(
    private val binding: ImageViewBinding
) : WidgetViewHolder(binding.root), Reloadable {

    /**
     * Assigned only in bind, so reading it before the first bind throws because it is lateinit.
     */
    override lateinit var viewModel: TeltaRoStudioViewModel

    private val imageResizer by inject<ScaledDrawableProvider>(ScaledDrawableProvider::class.java)
    private val imageLoader by inject<ImageLoader>(ImageLoader::class.java)
    private val uiScheduler by inject<Scheduler>(Scheduler::class.java, named("uiScheduler"))

    /**
     * Holds the placeholder-resize subscription, so clearing it stops a late resize result from
     * loading an old URL into a view that has since been rebound.
     */
    private val disposables = CompositeDisposable()

    override fun bind(viewModel: WidgetController) {
        // The cast throws ClassCastException if any other WidgetController type is passed in.
        this.viewModel = viewModel as TeltaRoStudioViewModel
        bindLayout(viewModel.layout)
    }

    override fun onRecycled() {
        disposables.clear()
    }

    override fun reload() {
        // clear() disposes pending resizes but keeps the composite usable, so a later bind can
        // load the image again.
        disposables.clear()
    }

    private fun bindLayout(layout: Layout) {
        with(layout) {
            setImage(imageUrl, imageHeight, imageWidth)
        }

        // The listener reads the viewModel property at tap time, so after a rebind it emits the
        // click for the current item.
        binding.imageView.setThrottledFunctionClickListener {
            viewModel.emitClick()
        }
    }

    // Without known dimensions the default placeholder is used as is; otherwise it is
    // scaled to the image's size first so the layout doesn't jump once the image loads.
    private fun setImage(imageUrl: String, imageHeight: Int?, imageWidth: Int?) {
        // For example, a missing FREE crop makes both values null, and a crop with only one
        // dimension also takes this unscaled path.
        if (imageHeight == null || imageWidth == null) {
            loadDefaultImage(imageUrl)
        } else {
            // The resize result is observed on the injected UI scheduler so that the image load
            // into binding.imageView runs there.
            imageResizer.getScaledDrawable(
                R.drawable.ic_default_image_jpg,
                imageHeight,
                imageWidth
            )
                .observeOn(uiScheduler)
                .subscribe(
                    { resizedPlaceholderDrawable ->
                        showResizedPlaceholder(imageUrl, resizedPlaceholderDrawable)
                    },
                    { error ->
                        fallbackOnResizeError(error, imageUrl)
                    }
                ).addTo(disposables)
        }
    }

    private fun loadDefaultImage(placeholderImageUrl: String) {
        imageLoader
            .fromUrl(placeholderImageUrl)
            .placeholderResource(R.drawable.ic_default_image)
            .errorResource(R.drawable.ic_default_image)
            .into(binding.imageView)
    }

    private fun showResizedPlaceholder(imageUrl: String, placeholder: Drawable) {
        imageLoader
            .fromUrl(imageUrl)
            .placeholderDrawable(placeholder)
            .errorDrawable(placeholder)
            .into(binding.imageView)
    }

    /**
     * Even when the resize fails, the real image URL still loads, only with the default
     * placeholder, and the error is then logged.
     */
    private fun fallbackOnResizeError(throwable: Throwable, imageUrl: String) {
        loadDefaultImage(imageUrl)
        Timber.e(throwable, "Unable to resize the placeholder with image ratio")
    }

    data class Layout(val imageUrl: String, val imageHeight: Int?, val imageWidth: Int?)
}
