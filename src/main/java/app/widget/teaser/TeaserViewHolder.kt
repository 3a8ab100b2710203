/*
 * Holds a TeaserViewModel for a video playlist placeholder row; binding only stores the model.
 */
package app.widget.teaser

import app.databinding.VideoPlaylistPlaceholderBinding
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder

class TeaserViewHolder(
    binding: VideoPlaylistPlaceholderBinding
) : WidgetViewHolder(binding.root) {

    override lateinit var viewModel: TeaserViewModel

    override fun bind(viewModel: WidgetController) {
        // Any other kind of controller throws ClassCastException here.
        this.viewModel = viewModel as TeaserViewModel
    }
}
