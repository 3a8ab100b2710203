/*
 * Custom ConstraintLayout that inflates the video-duration card layout into itself and fills its
 * image, duration label and title from a BiteView.Layout. A BiteViewModel supplies that layout
 * through setViewModel. Throttled clicks on the whole view are sent back to that view model as
 * click events.
 */
package app.bite

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.VideoDurationBaseBinding
import app.extensions.loadImage
import app.extensions.setThrottledFunctionClickListener
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import ch.blick.news.fr.R

class BiteView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private var viewModel: BiteViewModel? = null
    private val binding: VideoDurationBaseBinding = VideoDurationBaseBinding.inflate(LayoutInflater.from(context), this, true)

    // Stores the view model, renders its lazily built layout, then routes throttled taps to it.
    fun setViewModel(viewModel: BiteViewModel) {
        this.viewModel = viewModel
        setLayout(viewModel.layout)
        setThrottledFunctionClickListener {
            viewModel.emitClickEvent()
        }
    }

    fun setLayout(layout: Layout) {
        val b = binding
        // The same default bite image is passed as both drawable arguments of loadImage.
        val d = R.drawable.blick_bites_bite_image_default
        b.imageView.loadImage(d, d, layout.imageUrl)
        b.videoDurationLabel.setLayout(layout.videoDurationLabelLayout)
        b.textView.text = layout.title
    }

    data class Layout(
        val imageUrl: String?,
        val title: String?,
        val videoDurationLabelLayout: VideoDurationLabelTextView.Layout,
    )
}
