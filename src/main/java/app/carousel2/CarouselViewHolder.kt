/*
 * Shows one CarouselItemViewModel in a RecyclerView row. bind reads the view model's cached layout
 * to load the image and set the title, then installs a throttled click listener that forwards to
 * the view model. Rebinding a recycled holder repeats all three steps for the new item.
 */
package app.carousel2

import androidx.recyclerview.widget.RecyclerView
import app.databinding.TitleImageBinding
import app.extensions.loadImage
import app.extensions.setThrottledFunctionClickListener

class CarouselViewHolder(
    private val binding: TitleImageBinding,
) : RecyclerView.ViewHolder(binding.root) {

    private var boundViewModel: CarouselItemViewModel? = null

    fun bind(viewModel: CarouselItemViewModel) {
        boundViewModel = viewModel
        val layoutModel = viewModel.layout

        binding.run {
            imageView.loadImage(url = layoutModel.imageUrl)
            titleView.text = layoutModel.title
            root.setThrottledFunctionClickListener { viewModel.onClick() }
        }
    }

    data class Layout(
        val id: String,
        val imageUrl: String?,
        val title: String?,
    )
}
