/*
 * Binds a brand box widget's button, image, body text and title from the Layout its view model
 * builds. bind casts the controller, stores it, then pushes each Layout field onto its view.
 * Button taps call back into the stored view model, and body link taps go through the Layout's
 * onLinkClick.
 */
package brandbox

import android.text.method.LinkMovementMethod
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import app.databinding.BrandBoxBaseBinding
import app.extensions.loadImage
import app.extensions.setThrottledFunctionClickListener
import app.ui.util.setHtmlText
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder

class BrandBoxView(
    private val binding: BrandBoxBaseBinding
) : WidgetViewHolder(binding.root) {

    /**
     * Assigned in bind before any listener is set, so the button lambda always finds it
     * initialized when tapped.
     */
    override lateinit var viewModel: BrandBoxViewModel

    private fun setButtonLayout(layout: Layout) {
        with(binding.button) {
            isVisible = layout.isButtonVisible
            text = layout.buttonLabel
            setThrottledFunctionClickListener { viewModel.onButtonClick() }
        }
    }

    private fun setImageLayout(layout: Layout) {
        with(binding.image) {
            isVisible = layout.isImageVisible
            loadImage(
                url = layout.imageUrl
            )
        }
    }

    private fun bindLayout(layout: Layout) {
        with(layout) {
            setButtonLayout(this)
            setImageLayout(this)
            setTextLayout(this)
            setTitleLayout(this)
        }
    }

    private fun setTextLayout(layout: Layout) {
        with(binding.text) {
            isVisible = layout.isBodyVisible
            setTextColor(layout.textColor)
            setLinkTextColor(layout.textColor)
            setHtmlText(
                htmlText = layout.body,
                onLinkClick = layout.onLinkClick,
                normalizeParagraph = null
            )
            // Without this movement method the link spans produced by setHtmlText would not react
            // to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun setTitleLayout(layout: Layout){
        with(binding.title){
            isVisible = layout.isTitleVisible
            setTextColor(layout.textColor)
            text = layout.title
        }
    }

    override fun bind(viewModel: WidgetController) {
        // Throws ClassCastException if the controller is anything other than a BrandBoxViewModel.
        this.viewModel = viewModel as BrandBoxViewModel
        bindLayout(this.viewModel.layout)
    }

    /**
     * Plain data for one bind. The visibility flags are computed apart from the text fields, and
     * textColor is a resolved color int used for title, body and links alike.
     */
    data class Layout(
        val body: String?,
        val buttonLabel: String?,
        val imageUrl: String?,
        val isBodyVisible: Boolean,
        val isButtonVisible: Boolean,
        val isImageVisible: Boolean,
        val isTitleVisible: Boolean,
        val onLinkClick: (String) -> Unit,
        @ColorInt val textColor: Int,
        val title: String?,
    )
}
