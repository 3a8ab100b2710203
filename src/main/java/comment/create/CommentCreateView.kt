/*
 * Renders a comment-composer row inside a RecyclerView and relays user input to a
 * CommentCreatePresenter, which sends back state for the view to apply. bind must run first: it
 * stores the presenter, wires the text, focus and click listeners, and subscribes to four
 * presenter streams. Those streams are layout, enable state, chars-left message and one-off
 * actions, and each emission is written straight into the binding. All subscriptions go into one
 * shared CompositeDisposable, which clearDisposables or refresh later tears down. Stream errors
 * are only logged through Timber.
 */
package comment.create

import android.content.Context
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.CreateCommentBaseBinding
import app.extensions.addTo
import app.extensions.setClickableLinks
import app.extensions.setOnTextChangedListener
import app.extensions.setThrottledFunctionClickListener
import app.ui.nav.Refreshable

class CommentCreateView(private val binding: CreateCommentBaseBinding) :
    RecyclerView.ViewHolder(binding.root), Refreshable {

    private lateinit var viewModel: CommentCreatePresenter

    /**
     * Holds every subscription made in bind, so one clear or dispose call stops all presenter
     * updates to this holder.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    data class EnableLayout(val isSubmitButtonEnabled: Boolean)
    data class CharsLeftMessageLayout(val text: String, val textColor: Int)

    data class Layout(
        val faq: Faq,
        val headerTitleStringId: Int,
        val isCollapsed: Boolean,
        val userFullName: String,
    ) {
        data class Faq(val fullText: String, val underscoredText: String)
    }

    fun bind(viewModel: CommentCreatePresenter) {
        this.viewModel = viewModel
        // Assigning the array replaces any filters already on the field, leaving only this
        // 750-character cap, and longer typed or pasted input is truncated to fit.
        binding.createCommentText.filters =
            arrayOf(InputFilter.LengthFilter(750))

        // Applies the presenter's current layout at once, if it has one, before the layout stream
        // emits; a null result leaves the views as they are.
        viewModel.currentLayout()?.let { setLayout(it) }

        setupTextWatcher()
        setupFocusListener()
        setupClickListeners()

        subscribeViewModelActions()
        subscribeCharsLeftMessage()
        subscribeEnableLayout()
        subscribeLayout()
    }

    private fun subscribeEnableLayout() {
        viewModel.observeEnableLayout()
            .subscribe(
                ::setEnableLayout,
                timber.log.Timber::e
            )
            .addTo(disposables)
    }

    private fun subscribeLayout() {
        viewModel.observeLayout()
            .subscribe(
                ::setLayout,
                timber.log.Timber::e
            )
            .addTo(disposables)
    }

    private fun subscribeViewModelActions() {
        viewModel.observeActions()
            .subscribe(
                ::handleViewModelAction,
                timber.log.Timber::e
            )
            .addTo(disposables)
    }

    private fun setupFocusListener() {
        binding.createCommentText.setOnFocusChangeListener(::onFocusChanged)
    }

    private fun onFocusChanged(view: View, isInputFocused: Boolean) {
        viewModel.onFocusChanged(isInputFocused)
    }

    private fun setupTextWatcher() {
        binding.createCommentText.setOnTextChangedListener { text ->
            viewModel.updateCharsLeft(text)
        }
    }

    private fun handleViewModelAction(commentUiAction: CommentAction) {
        when (commentUiAction) {
            // requestFocus fires the focus listener when focus actually moves, so the presenter
            // gets onFocusChanged(true) back.
            ProceedAction -> requestInputFocus()
            FocusAction -> binding.createCommentText.showSoftInput()
            UnfocusAction -> binding.createCommentText.hideSoftInput()
            is SetTextAction -> setCommentText(commentUiAction.text)
        }
    }

    private fun requestInputFocus() {
        binding.createCommentText.requestFocus()
    }

    private fun setCharsLeftMessageLayout(layout: CharsLeftMessageLayout) {
        with(binding.createCommentCharsLeft) {
            text = layout.text
            setTextColor(layout.textColor)
        }
    }

    private fun setExpandedVisibility(isVisible: Boolean) {
        binding.createCommentExpandedView.isVisible = isVisible
    }

    private fun setEnableLayout(layout: EnableLayout) {
        binding.createCommentSubmit.isEnabled = layout.isSubmitButtonEnabled
    }

    private fun setHeaderLayout(layout: Layout) {
        binding.createCommentHeader.run {
            // The header shows only while collapsed, and setLayout hides the expanded view in that
            // state, so exactly one of the two is visible.
            isVisible = layout.isCollapsed
            setText(layout.headerTitleStringId)
        }
    }

    private fun setLayout(layout: Layout) {
        setExpandedVisibility(isVisible = !layout.isCollapsed)
        setFaq(layout.faq)
        setHeaderLayout(layout)
        setUserName(layout.userFullName)
    }

    private fun setupClickListeners() {
        listOf(
            binding.createCommentHeader,
            binding.createCommentCancel,
        ).forEach { view ->
            view.setThrottledFunctionClickListener {
                // Both views share one handler, and the view id tells the presenter whether the
                // header or cancel was tapped.
                viewModel.onClick(view.id)
            }
        }

        binding.createCommentSubmit.setThrottledFunctionClickListener {
            // Reads the field's text at click time rather than a cached value, so the presenter
            // receives exactly what is shown.
            val commentText = binding.createCommentText.text.toString()
            viewModel.onTextChanged(commentText)
        }
    }

    private fun setCommentText(text: String) {
        binding.createCommentText.setText(text)
    }

    private fun setUserName(name: String) {
        binding.createCommentUserName.text = name
    }

    private fun setFaq(faq: Layout.Faq) {
        // Only the underscoredText part of fullText becomes a link, and tapping it calls the
        // presenter's onDismiss.
        binding.createCommentFaq.setClickableLinks(
            fullText = faq.fullText,
            links = listOf(faq.underscoredText),
            clickListener = { viewModel.onDismiss() },
        )
    }

    private fun subscribeCharsLeftMessage() {
        viewModel.observeCharsLeft()
            .subscribe(
                ::setCharsLeftMessageLayout,
                timber.log.Timber::e
            )
            .addTo(disposables)
    }

    fun clearDisposables() {
        // clear cancels current subscriptions but leaves the composite usable, so a later bind can
        // subscribe again.
        disposables.clear()
    }

    override fun refresh() {
        // Unlike clear, dispose marks the composite as finished, so subscriptions added afterward
        // are disposed as soon as they are added.
        disposables.dispose()
    }

    companion object {
        private fun View.hideSoftInput() {
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                windowToken,
                0,
            )
        }

        private fun View.showSoftInput() {
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_IMPLICIT marks this as an implicit request, which the system may decline to act
            // on.
            inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
