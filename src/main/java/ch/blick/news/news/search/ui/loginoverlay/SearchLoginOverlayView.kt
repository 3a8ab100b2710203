/*
 * A vertical LinearLayout that inflates its own binding when built and, once setViewModel is
 * called, renders the more-about text as HTML and forwards login and more-about taps to that view
 * model.
 */
package ch.blick.news.news.search.ui.loginoverlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import databinding.SearchLoginOverlayViewBinding
import extensions.onClick
import extensions.setHtml
import viewmodel.SearchLoginOverlayViewModel

class SearchLoginOverlayView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val binding: SearchLoginOverlayViewBinding
    private var viewModel: SearchLoginOverlayViewModel? = null

    init {
        // Attaches the inflated children directly to this layout, so the binding is ready before
        // setViewModel runs.
        binding = SearchLoginOverlayViewBinding.inflate(LayoutInflater.from(context), this, true)
        orientation = VERTICAL
    }

    fun setViewModel(viewModel: SearchLoginOverlayViewModel) {
        this.viewModel = viewModel

        with(binding) {
            searchLoginOverlayMoreAboutTextView.setHtml(viewModel.loginMoreAboutHtml)

            searchLoginOverlayLoginButton.onClick { viewModel.onLoginClicked() }

            searchLoginOverlayMoreAboutTextView.onClick { viewModel.onLoginMoreAboutClicked() }
        }
    }
}
