package answer.ui

import app.extensions.addTo
import app.extensions.getStringSafe
import app.extensions.setThrottledFunctionClickListener
import app.databinding2.SubscriptionPeriodBinding
import app.ui.nav.Refreshable
import app.ui.util.setCompoundDrawablesColor
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

/**
 * Binds one list row to an AnswerReactionPresenter: the presenter pushes Layout snapshots and
 * actions, and the view reports clicks back by view id.
 */
class AnswerView(
        private val binding: SubscriptionPeriodBinding
) : RecyclerView.ViewHolder(binding.root), Refreshable {

    /**
     * Must be set through setViewModel before any click or subscription runs; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: AnswerReactionPresenter
    private val disposables = CompositeDisposable()

    /**
     * Listeners read the viewModel field when a click happens, so it is assigned before they are
     * attached and before either stream is subscribed.
     */
    fun setViewModel(viewModel: AnswerReactionPresenter) {
        this.viewModel = viewModel

        bindClickListeners()

        observeLayout()
        observeActions()
    }

    /**
     * Errors are only logged; an error ends the Rx stream, so no later layouts arrive for this
     * row.
     */
    private fun observeLayout() {
        viewModel.observeLayout()
                .subscribe(::setLayout, Timber::e)
                .addTo(disposables)
    }

    private fun observeActions() {
        viewModel.observeActions()
                .subscribe(::handleViewModelAction, Timber::e)
                .addTo(disposables)

    }

    /**
     * A DisposeAction makes the row tear down its own subscriptions through refresh, so the
     * presenter decides when this holder stops listening.
     */
    private fun handleViewModelAction(action: AnswerAction) {
        when (action) {
            is DisposeAction -> refresh()
            is ShowSnackbarAction -> showSnackbar(action.message)
        }
    }

    /**
     * Each emission rewrites every bound view, so a Layout must carry the whole row state.
     * Reactions go to views as: like to firstEndsAtText, dislike to firstPriceText, reactionOne to
     * firstExpirationText, reactionTwo to secondPriceText, reactionThree to secondTitleText.
     */
    private fun setLayout(layout: Layout) {
        binding.root.isVisible = layout.isVisible
        binding.secondExpirationText.text = layout.name
        binding.subtitleText.text = layout.date
        binding.titleText.text = layout.text
        bindReactionTwo(layout.reactions.like)
        bindReactionOne(layout.reactions.dislike)
        bindReactionThree(layout.reactions.reactionOne)
        bindReactionFive(layout.reactions.reactionTwo)
        bindReactionFour(layout.reactions.reactionThree)
        bindButtons(layout.buttonsVisibility)
        setUserLabelLayout(layout.superUserLabel)
    }

    /**
     * Example: count 3, alpha 0.5 shows "3" at half opacity, with its compound drawables tinted by
     * the given color resource.
     */
    private fun bindReactionOne(layout: Layout.Reaction) {
        val textView = binding.firstPriceText
        with(textView) {
            text = layout.count.toString()
            alpha = layout.alpha
            setCompoundDrawablesColor(layout.tintColorResId)
        }
    }

    private fun bindReactionTwo(layout: Layout.Reaction) {
        val textView = binding.firstEndsAtText
        with(textView) {
            text = layout.count.toString()
            alpha = layout.alpha
            setCompoundDrawablesColor(layout.tintColorResId)
        }
    }

    /**
     * A null textResId short-circuits the let, so the label text is set to null.
     */
    private fun setUserLabelLayout(layout: Layout.SuperUserLabel) {
        binding.secondEndsAtText.run {
            isVisible = layout.isVisible
            text = layout.textResId?.let(context::getStringSafe)
        }
    }

    private fun bindReactionThree(layout: Layout.Reaction) {
        val textView = binding.firstExpirationText
        with(textView) {
            text = layout.count.toString()
            alpha = layout.alpha
            setCompoundDrawablesColor(layout.tintColorResId)
        }
    }

    private fun bindReactionFour(layout: Layout.Reaction) {
        val textView = binding.secondTitleText
        with(textView) {
            text = layout.count.toString()
            alpha = layout.alpha
            setCompoundDrawablesColor(layout.tintColorResId)
        }
    }

    private fun bindReactionFive(layout: Layout.Reaction) {
        val textView = binding.secondPriceText
        with(textView) {
            text = layout.count.toString()
            alpha = layout.alpha
            setCompoundDrawablesColor(layout.tintColorResId)
        }
    }

    /**
     * Delete maps to primaryButton, reply to firstPurchaseButton, report to secondPurchaseButton.
     */
    private fun bindButtons(layout: Layout.ButtonsVisibility) {
        binding.primaryButton.isVisible = layout.isDeleteButtonVisible
        binding.firstPurchaseButton.isVisible = layout.isReplyButtonVisible
        binding.secondPurchaseButton.isVisible = layout.isReportButtonVisible
    }

    /**
     * The three buttons and the five reaction counters share one throttled handler. The presenter
     * tells them apart only by view.id, so changing these ids in the layout changes which action a
     * click triggers.
     */
    private fun bindClickListeners() {
        listOf(
                binding.primaryButton,
                binding.firstPurchaseButton,
                binding.secondPurchaseButton,
                binding.firstPriceText,
                binding.firstEndsAtText,
                binding.firstExpirationText,
                binding.secondPriceText,
                binding.secondTitleText
        ).forEach { view ->
            view.setThrottledFunctionClickListener {
                viewModel.onViewClicked(view.id)
            }
        }
    }

    /**
     * Short snackbar anchored to this row's root view.
     */
    private fun showSnackbar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT)
                .show()
    }

    /**
     * Disposes both subscriptions together, after which this row no longer receives layouts or
     * actions.
     */
    override fun refresh() {
        disposables.dispose()
    }

    /**
     * Immutable snapshot the presenter emits for one answer row; date may be null and is then set
     * as empty text.
     */
    data class Layout(
            val buttonsVisibility: ButtonsVisibility,
            val date: String?,
            val fatherId: Long,
            val isVisible: Boolean,
            val name: String,
            val reactions: Reactions,
            val superUserLabel: SuperUserLabel,
            val text: String
    ) {

        /**
         * alpha is applied directly as view opacity, so values are expected in 0..1;
         * tintColorResId must be a color resource.
         */
        data class Reaction(
                val alpha: Float,
                val count: Int,
                val isActive: Boolean,
                @ColorRes val tintColorResId: Int
        )

        data class Reactions(
                val dislike: Reaction,
                val like: Reaction,
                val reactionOne: Reaction,
                val reactionTwo: Reaction,
                val reactionThree: Reaction
        )

        /**
         * The label's visibility is set separately from its text, so it can be shown even when
         * textResId is null.
         */
        data class SuperUserLabel(
                val isVisible: Boolean,
                @StringRes val textResId: Int?
        )

        data class ButtonsVisibility(
                val isDeleteButtonVisible: Boolean,
                val isReplyButtonVisible: Boolean,
                val isReportButtonVisible: Boolean
        )

    }
}
