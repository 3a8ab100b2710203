/*
 * Shows one recommendation row and passes its taps to a RecommendationViewModel. bind stores the
 * view model, connects a throttled card click to onItemClicked, and fills the image, duration
 * label and title from the view model's Layout. onItemMenuClick uses the same stored view model,
 * so bind must run before it.
 */
package recommendations2

import androidx.recyclerview.widget.RecyclerView
import app.databinding3.RecommendationsItemViewBinding
import app.extensions.loadImage
import app.extensions.setThrottledFunctionClickListener
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import ch.blick.news.fr.R
import io.reactivex.disposables.CompositeDisposable

internal class RecommendationViewHolder(
    private val binding: RecommendationsItemViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Disposable container made on first access; observeEvents only clears it, and unbind disposes
     * it.
     */
    private val presenter by lazy { CompositeDisposable() }

    /**
     * Assigned in bind; if it is read before bind, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: RecommendationViewModel

    /**
     * The position is read when the click happens, so moves since bind are included; RecyclerView
     * gives NO_POSITION (-1) if the holder is no longer tied to an adapter item.
     */
    fun onItemMenuClick() {
        (viewModel).onItemMenuClicked(bindingAdapterPosition)
    }

    fun observeEvents() {
        presenter.clear()
    }

    private fun bindLayout(layout: Layout) {
        // The same default drawable is used as both the loading placeholder and the error image.
        binding.recommendationsItemImage.loadImage(
            placeholderDrawableId = R.drawable.recommendations_default_image,
            errorDrawableId = R.drawable.recommendations_default_image,
            url = layout.imageUrl
        )
        binding.durationLabel.setLayout(layout.videoDurationLabelLayout)
        binding.label.text = layout.title
    }

    fun bind(viewModel: RecommendationViewModel) {
        this.viewModel = viewModel
        // The lambda uses the view model passed to this call and finds the position only when
        // tapped.
        binding.recommendationsItemContainerCardView.setThrottledFunctionClickListener {
            (viewModel).onItemClicked(bindingAdapterPosition)
        }
        bindLayout((viewModel).getLayout())
    }

    fun unbind() {
        presenter.dispose()
    }

    data class Layout(
        val imageUrl: String?,
        val title: String,
        val videoDurationLabelLayout: VideoDurationLabelTextView.Layout
    )
}
