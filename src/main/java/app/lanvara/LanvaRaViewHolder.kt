/*
 * Shows one card for a LanvaRaViewModel. bind casts the given controller, fills the caption and
 * image from the view model's lazily built Layout, and sends throttled clicks on the card root to
 * the view model's onClick. The viewModel field stays unset until bind runs, so getPresenter must
 * not be called before then.
 */
package app.lanvara

import androidx.core.view.isGone
import app.databinding.CardBaseBinding
import app.extensions.loadImage
import app.extensions.setThrottledFunctionClickListener
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder

class LanvaRaViewHolder(
    private val binding: CardBaseBinding,
) : WidgetViewHolder(binding.root) {

    override lateinit var viewModel: LanvaRaViewModel

    fun getPresenter(): LanvaRaViewModel = viewModel

    data class Layout(
        val imageUrl: String,
        val isTitleVisible: Boolean,
        val title: String?,
    )

    override fun bind(presenter: WidgetController) {
        /**
         * Throws ClassCastException if a controller other than LanvaRaViewModel is bound here.
         */
        viewModel = (presenter as LanvaRaViewModel)
        with(viewModel.layout) {
            binding.caption.text = title
            // The caption is hidden when the title is null, empty or only whitespace; for example,
            // a title of "  " hides it.
            binding.caption.isGone = !isTitleVisible
            binding.image.loadImage(url = imageUrl)

            binding.root.setThrottledFunctionClickListener { viewModel.onClick() }
        }
    }
}
