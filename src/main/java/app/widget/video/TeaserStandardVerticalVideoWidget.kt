/*
 * Binds a vertical video teaser's view to a VideoTeaserWidget presenter. bind casts the controller
 * and writes the three parts of the presenter's Layout into the binding's views. It then sets a
 * throttled click listener that asks the presenter to emit its widget event. The nested Layout
 * types are the data the presenter hands over. The catchword and the duration label show or hide
 * by their own flags, and the title shows or hides by whether it has text.
 */
package app.widget.video

import androidx.core.view.isVisible
import app.databinding.VideoDurationTeaserBindingBase
import app.extensions.setThrottledFunctionClickListener
import app.ui.util.setTextWithIcon
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import image.loader.ImageLoader
import org.koin.java.KoinJavaComponent.inject

/**
 * The vertical video teaser: catchword (with the premium logo), image with the video's duration
 * label, and title; a click on it is sent as the widget's event.
 */
class TeaserStandardVerticalVideoWidget(
    private val binding: VideoDurationTeaserBindingBase
) : WidgetViewHolder(binding.root) {

    data class Layout(
        val catchword: LogoSection,
        val image: CommercialTextLayout,
        val title: String?,
    ) {
        data class LogoSection(
            val isVisible: Boolean,
            val logo: LogoResource?,
            val text: String?,
        ) {
            /** The logo drawable shown before the catchword and the dimension of its height. */
            data class LogoResource(val drawable: Int, val size: Int)
        }

        data class CommercialTextLayout(
            val imageUrl: String?,
            val durationSection: DurationLabelSection,
        ) {
            data class DurationLabelSection(
                val isVisible: Boolean,
                val layout: VideoDurationLabelTextView.Layout?,
            )
        }
    }

    /**
     * Set on each bind and read again at click time, so it always refers to the most recently
     * bound presenter.
     */
    override lateinit var viewModel: VideoTeaserWidget

    private val imageLoader: ImageLoader by inject(ImageLoader::class.java)

    override fun bind(viewModel: WidgetController) {
        // The cast throws ClassCastException for any other controller. The field is assigned first
        // so the click listener below reaches this presenter.
        this.viewModel = viewModel as VideoTeaserWidget
        with(viewModel.content) {
            bindCatchword(catchword)
            bindImage(image)
            with(binding.titleText) {
                text = title
                // A null, empty or blank title hides the title view.
                isVisible = !title.isNullOrBlank()
            }
        }
        // The listener reads this.viewModel only when clicked, so after a rebind the click emits
        // the event of the newly bound presenter.
        binding.root.setThrottledFunctionClickListener { this.viewModel.emitWidgetEvent() }
    }

    private fun bindCatchword(section: Layout.LogoSection) {
        with(binding.catchwordText) {
            // Without a logo, both the drawable and its height are passed as null.
            setTextWithIcon(
                text = section.text,
                drawableResId = section.logo?.drawable,
                drawableHeightResId = section.logo?.size
            )
            isVisible = section.isVisible
        }
    }

    private fun bindImage(layout: Layout.CommercialTextLayout) {
        // The image is requested again on every bind, so a recycled holder gets the new teaser's
        // picture.
        imageLoader.fromUrl(layout.imageUrl).into(binding.imageView)
        with(binding.videoDurationLabel) {
            setLayout(layout.durationSection.layout)
            isVisible = layout.durationSection.isVisible
        }
    }
}
