/*
 * Shows a CommentLayoutPresenter's rows in a container: it subscribes to the presenter's list
 * stream and rebuilds every child view on each emission. Each row model becomes a comment, answer
 * or separator view. Clicks on the button, a comment or an answer call the presenter's collapse,
 * expand or write-comment emitters. The subscription is held in a CompositeDisposable that reload
 * clears; recycling clears it too and also empties the container.
 */
package commenting3

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.commenting.ui.CommentView
import app.commenting.ui.CommentingAnswerView
import app.commenting.ui.CommentingSeparatorView
import app.databinding.MaterialButtonBaseBinding
import app.extensions.addTo
import app.extensions.applySelectableBackground
import app.extensions.setThrottledFunctionClickListener
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class CommentingViewHolder(
    private val binding: MaterialButtonBaseBinding,
) : WidgetViewHolder(binding.root), Reloadable {

    /**
     * Assigned in bind; the click lambdas read it when a click happens, so a click before any bind
     * would throw UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: CommentLayoutPresenter

    private val commentsContainer: ViewGroup
        get() = binding.containerLayout

    private val context: Context
        get() = binding.root.context

    /**
     * Cleared rather than disposed, so the same container can hold the subscription from a later
     * bind.
     */
    private val disposables = CompositeDisposable()

    override fun onRecycled() {
        // Views are removed as well as the subscription, so a recycled holder shows no stale
        // comments.
        clearComments()
        disposables.clear()
    }

    override fun bind(viewModel: WidgetController) {
        // Passing any other controller type throws ClassCastException here.
        this.viewModel = viewModel as CommentLayoutPresenter

        binding.button.setThrottledFunctionClickListener {
            viewModel.emitCollapseEvent()
        }

        observeComments(
            viewModel.observeCommentLayouts()
        )
    }

    override fun reload() {
        // Clear, unlike dispose, leaves the container usable, so a later bind can subscribe again.
        disposables.clear()
    }

    private fun clearComments() {
        commentsContainer.removeAllViews()
    }

    private fun setComments(items: List<CommentingLayout>) {
        // Each emission replaces the whole list; old views are dropped instead of being updated.
        clearComments()

        items.map { item ->
            createLayoutView(item)
        }.forEach(commentsContainer::addView)
    }

    private fun createLayoutView(item: CommentingLayout): View = when (item) {
        is CommentingLayout.Answer -> createAnswerView(item)
        is CommentingLayout.Comment -> createCommentView(item)
        is CommentingLayout.Separator -> createSeparatorView(item)
    }

    private fun createAnswerView(item: CommentingLayout.Answer): CommentingAnswerView {
        return CommentingAnswerView(context).apply {
            setLayout(item.answerLayout)
            applySelectableBackground()
            setThrottledFunctionClickListener {
                viewModel.emitWriteCommentEvent()
            }
        }
    }

    private fun createCommentView(item: CommentingLayout.Comment): CommentView {
        return CommentView(context).apply {
            setLayout(item.commentLayout)
            applySelectableBackground()
            setThrottledFunctionClickListener {
                viewModel.emitExpandEvent()
            }
        }
    }

    private fun createSeparatorView(
        item: CommentingLayout.Separator,
    ): CommentingSeparatorView {
        return CommentingSeparatorView(context).apply {
            layoutParams = createSeparatorParams(item)
        }
    }

    private fun createSeparatorParams(
        item: CommentingLayout.Separator,
    ): ViewGroup.MarginLayoutParams {
        // The separator takes the full width and the model's height, with the same margin above
        // and below. For example, a height of 2 and a margin of 8 take 18 px vertically.
        return ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            item.heightPx,
        ).apply {
            setMargins(
                0,
                item.marginVerticalPx,
                0,
                item.marginVerticalPx,
            )
        }
    }

    private fun observeComments(
        source: Observable<List<CommentingLayout>>,
    ) {
        // No observeOn is applied here, so setComments runs on whatever thread the source emits
        // on. An error is logged through Timber and, as RxJava defines, ends this subscription.
        source.subscribe(
            ::setComments,
            Timber::e
        ).addTo(disposables)
    }
}
