/*
 * Draws a video teaser from a precomputed Layout and forwards taps. bind casts the controller to
 * TeaserViewModel and keeps it. It then copies the view model's layout into the catchword,
 * thumbnail, caption and duration views before it attaches the click listener. Layout and its
 * nested data classes carry ready values and visibility flags, so the holder does no formatting
 * itself.
 */
package teaser3

import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import app.databinding.TeaserToiVideoBinding
import app.extensions.loadImage
import app.extensions.setThrottledClickListener
import app.ui.util.setTextWithIcon
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView

class TeaserViewHolder(
    private val binding: TeaserToiVideoBinding
) : WidgetViewHolder(binding.root) {

    data class Layout(
        val catchword: Catchword,
        val image: Image,
        val title: String,
        val videoDurationLabel: VideoDurationLabel
    ) {

        data class Catchword(
            val isVisible: Boolean,
            val logo: Logo?,
            val text: String?
        ) {

            data class Logo(
                @DrawableRes
                val drawableResId: Int,
                @DimenRes
                val heightResId:Int
            )
        }

        data class Image(
            val imageUrl: String
        )

        data class VideoDurationLabel(
            val isVisible: Boolean,
            val layout: VideoDurationLabelTextView.Layout?
        )
    }

    override lateinit var viewModel: TeaserViewModel

    override fun bind(viewModel: WidgetController) {
        // bind expects a TeaserViewModel; any other WidgetController makes this cast throw a
        // ClassCastException.
        viewModel as TeaserViewModel
        this.viewModel = viewModel
        bindLayout(viewModel.layout)
        // Taps go through a throttled listener to the view model's onClick, which publishes the
        // click event.
        binding.root.setThrottledClickListener {
            (viewModel as TeaserViewModel).onClick()
        }
    }

    private fun setCatchwordLayout(catchword: Layout.Catchword) {
        binding.titleText.apply {
            // GONE rather than INVISIBLE, so a hidden catchword leaves no empty space in the
            // layout.
            visibility = if (catchword.isVisible) View.VISIBLE else View.GONE
            setTextWithIcon(
                text = catchword.text,
                drawableResId = catchword.logo?.drawableResId,
                drawableHeightResId = catchword.logo?.heightResId
            )
        }
    }

    private fun bindImage(image: Layout.Image) {
        binding.thumbnailImage.loadImage(url = image.imageUrl)
    }

    private fun bindLayout(layout: Layout) {
        setCatchwordLayout(layout.catchword)
        bindImage(layout.image)
        bindTitle(layout)
        setVideoDurationLabelLayout(layout.videoDurationLabel)
    }

    private fun bindTitle(layout: Layout) {
        binding.captionText.text = layout.title
    }

    private fun setVideoDurationLabelLayout(videoDurationLabel: Layout.VideoDurationLabel) {
        binding.durationLabel.run {
            visibility = if (videoDurationLabel.isVisible) View.VISIBLE else View.GONE
            // The duration layout may be null; a layout built by TeaserViewModel is already hidden
            // in that case.
            setLayout(videoDurationLabel.layout)
        }
    }
}
