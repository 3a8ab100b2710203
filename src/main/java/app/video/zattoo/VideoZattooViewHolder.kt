package app.video.zattoo

import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import app.databinding.VideoZattooBaseBinding
import app.extensions.addTo
import app.extensions.setThrottledFunctionClickListener
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import image.loader.ImageLoader
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

/**
 * The live TV (Zattoo) widget: the channel's thumbnail with a play button, which start the
 * channel, shown while the video consent is given.
 */
class VideoZattooViewHolder(
    private val binding: VideoZattooBaseBinding
) : WidgetViewHolder(binding.root), Reloadable {

    /** The thumbnail to load for the widget's channel. */
    data class ImageRequest(val url: String)

    override lateinit var viewModel: VideoWidgetPresenter

    private val disposables = CompositeDisposable()

    private val imageLoader: ImageLoader by inject(ImageLoader::class.java)

    override fun bind(viewModel: WidgetController) {
        this.viewModel = viewModel as VideoWidgetPresenter
        with(binding) {
            container.updatePadding(left = viewModel.horizontalPadding, right = viewModel.horizontalPadding)
            imageLoader.fromUrl(viewModel.widgetState.url).into(image)
            image.setThrottledFunctionClickListener { viewModel.onViewClicked(it.id) }
            playImage.setThrottledFunctionClickListener { viewModel.onViewClicked(it.id) }
        }
        viewModel.playerVisible
            .subscribe(::setPlayerVisible, Timber::e)
            .addTo(disposables)
    }

    /**
     * The consent state is read (and followed) each time the widget comes on screen.
     */
    override fun onStart() {
        viewModel.onResume()
    }

    override fun onRecycled() {
        disposables.clear()
    }

    override fun reload() {
        disposables.clear()
    }

    private fun setPlayerVisible(isVisible: Boolean) {
        with(binding) {
            image.isVisible = isVisible
            playImage.isVisible = isVisible
            bottomLogo.isVisible = isVisible
        }
    }
}
