/*
 * Fills one widget's view from a layout object that its controller builds. bind stores the
 * controller, asks it for a Layout, then fills the catchword, title, image and credit views in
 * that order. The nested Layout types hold the values those views need. A tap on the credit's
 * linked text is passed back to the controller.
 */
package app.norbemex

import android.view.View
import app.databinding.GarneRoBaseBinding
import app.extensions.loadImage
import app.extensions.setClickableLinks
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import playback.events.VerticalTextRotator

class GarneRoViewHolder(private val binding: GarneRoBaseBinding) : WidgetViewHolder(
	binding.root) {

	/**
	 * Set only by bind; because it is lateinit, reading it before the first bind throws.
	 */
	override lateinit var viewModel: RalraFenSpacingProvider

	fun getPresenter(): RalraFenSpacingProvider {
		return viewModel
	}

	override fun bind(viewModel: WidgetController) {
		// The cast throws if a controller of any other type is bound to this holder.
		this.viewModel = viewModel as RalraFenSpacingProvider
		val layout = getPresenter().getLayout()
		bindCatchword(layout.catchword)
		bindTitle(layout)
		bindImage(layout)
		bindCredit(layout.credit)
	}

	private fun bindCatchword(layout: Layout.Catchword) {
		val catchwordView = binding.catchwordText
		catchwordView.text = layout.text
		catchwordView.setTextColor(layout.textColor)
		catchwordView.isAllCaps = layout.isTextUppercased
		// GONE rather than INVISIBLE, so a hidden catchword gives up its space in the layout.
		catchwordView.visibility = if (layout.isVisible) View.VISIBLE else View.GONE
	}

	private fun bindCredit(layout: Layout.Credit) {
		val creditView = binding.creditText
		creditView.visibility = if (layout.isVisible) View.VISIBLE else View.GONE
		bindCreditText(layout)
		// The rotation is posted to the view's message queue, so it runs after this bind call
		// returns rather than during it.
		binding.creditText.post { with(VerticalTextRotator) { binding.creditText.rotateTextVertical() } }
	}

	private fun bindCreditText(layout: Layout.Credit) {
		val creditView = binding.creditText
		val clickableText = layout.clickableText
		// A null or blank clickable part leaves nothing to link, so the whole credit is shown as
		// plain text.
		if (clickableText == null || clickableText.isBlank()) {
			creditView.text = layout.text
		} else {
			val text: String? = layout.text
			// A null credit text is passed on as an empty string; tapping the linked part calls
			// the controller's onCreditClicked.
			creditView.setClickableLinks(text ?: "", listOf(clickableText)) {
				getPresenter().onCreditClicked()
			}
		}
	}

	private fun bindImage(layout: Layout) {
		val imageView = binding.image
		imageView.visibility = if (layout.isImageVisible) View.VISIBLE else View.GONE
		imageView.loadImage(url = layout.imageUrl)
	}

	private fun bindTitle(layout: Layout) {
		binding.titleText.text = layout.title
	}

	data class Layout(
		val catchword: Catchword,
		val credit: Credit,
		val imageUrl: String?,
		val isImageVisible: Boolean,
		val title: String
	) {
		data class Catchword(
			val isTextUppercased: Boolean,
			val isVisible: Boolean,
			val text: String?,
			val textColor: Int
		)

		data class Credit(
			val clickableText: String?,
			val isVisible: Boolean,
			val text: String?
		)
	}
}
