/*
 * Binds a commenting blocker row in a list: it shows or hides the login text from a view model
 * stream, colors and links part of that text, and wires the back-to-article button. bind must run
 * before anything else, since the other members read the lateinit viewModel it sets. Subscriptions
 * collect in one CompositeDisposable; refresh disposes it, while clearSubscriptions only empties
 * it.
 */
package dorrotro

import android.text.SpannableString
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.nav.Refreshable
import app.databinding2.CommentingSubscriptionBlockerViewBinding
import app.extensions.addTo
import app.extensions.colorSubstring
import app.extensions.setClickableLinks
import app.extensions.setThrottledFunctionClickListener
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class CommentingLoginBlockerHolder(
    private val binding: CommentingSubscriptionBlockerViewBinding,
) : RecyclerView.ViewHolder(binding.root), Refreshable {

    /**
     * Once refresh has disposed this container, it disposes anything added to it later; clear
     * keeps it usable.
     */
    private val disposables = CompositeDisposable()
    private lateinit var viewModel: CommentingLoginBlockerViewModel

    data class Layout(
        @ColorInt val loginClickableTextColor: Int,
        val loginClickableText: String,
        val loginFullText: String,
    )

    fun bind(viewModel: CommentingLoginBlockerViewModel) {
        this.viewModel = viewModel

        observeLoginVisibility()
        bindLoginText(viewModel.layout)
        bindBackButton()
    }

    private fun observeLoginVisibility() {
        viewModel.observeLoginVisible().subscribe(
            { loginVisible -> binding.commentingSubscriptionBlockerLoginTxt.isVisible = loginVisible },
            { Timber.e(it) },
        ).addTo(disposables)
    }

    private fun bindLoginText(layout: Layout) {
        // Colors the clickable phrase inside the full message; both strings come from the view
        // model's lazily built layout.
        val spannableString = SpannableString(layout.loginFullText).apply {
            colorSubstring(layout.loginClickableTextColor, layout.loginClickableText)
        }
        // Only the phrase listed here reacts to taps, and each tap calls emitLoginClick.
        binding.commentingSubscriptionBlockerLoginTxt.setClickableLinks(spannableString, listOf(layout.loginClickableText)) {
            viewModel.emitLoginClick()
        }
    }

    private fun bindBackButton() {
        binding.commentingSubscriptionBlockerBackToArticleButton.setThrottledFunctionClickListener { viewModel.emitBackToArticle() }
    }

    override fun refresh() {
        disposables.dispose()
    }

    fun clearSubscriptions() {
        disposables.clear()
    }
}
