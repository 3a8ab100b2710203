/*
 * Binds an answer-entry card inside a RecyclerView to an AnswerCreateViewModel. bindViewModel must
 * run first: it stores the view model, caps input length, applies any current layout, attaches the
 * listeners that push text, focus and click events to the view model, and subscribes to its RxJava
 * streams. Those streams drive the UI back through the private setters, and every subscription is
 * collected in one CompositeDisposable. clearDisposables drops the subscriptions so the holder can
 * be bound again, while refresh disposes the container for good.
 */
package answercreate

import android.content.Context
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.AnswerCreateBinding
import app.extensions.addTo
import app.extensions.setClickableLinks
import app.extensions.setOnTextChangedListener
import app.extensions.setThrottledFunctionClickListener
import app.ui.nav.Refreshable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class AnswerCreateView(private val binding: AnswerCreateBinding) :
    RecyclerView.ViewHolder(binding.root),
    Refreshable {
    /**
     * Holds every stream subscription made in bindViewModel; each call to bindViewModel adds a
     * further set.
     */
    private val disposables = CompositeDisposable()
    /**
     * Assigned only in bindViewModel, so the listeners and observers must not run before it.
     */
    private lateinit var viewModel: AnswerCreateViewModel

    fun bindViewModel(viewModel: AnswerCreateViewModel) {
        this.viewModel = viewModel
        // Answers are limited to 750 characters
        binding.createAnswerText.filters = arrayOf(InputFilter.LengthFilter(750))

        // Applies the layout already known, if any, right away so the card is filled before the
        // layout stream emits; a null layout skips this step.
        viewModel.getLayout()?.let(::setLayout)

        bindTextWatcher()
        bindFocusListener()
        bindClickListeners()
        observeViewModelActions()
        observeCharsLeftMessageLayout()
        observeEnableLayout()
        observeLayout()
        observeVisibilityLayout()
    }

    private fun applyVisibility(layout: VisibilityLayout) {
        binding.root.visibility = if (layout.isVisible) View.VISIBLE else View.GONE
    }

    private fun bindFaq(faq: Layout.Faq) {
        // Tapping the underscored part of the FAQ text is routed to the view model as a submit
        // click.
        binding.createAnswerFaq.setClickableLinks(faq.fullText, listOf(faq.underscoredText)) {
            viewModel.onSubmitClicked()
        }
    }

    private fun observeCharsLeftMessageLayout() {
        viewModel.observeCharsLeftMessageLayout()
            .subscribe(::setCharsLeftMessageLayout, Timber::e)
            .addTo(disposables)
    }

    private fun observeEnableLayout() {
        viewModel.observeEnableLayout()
            .subscribe(::setEnableLayout, Timber::e)
            .addTo(disposables)
    }

    private fun observeLayout() {
        viewModel.observeLayout()
            .subscribe(::setLayout, Timber::e)
            .addTo(disposables)
    }

    private fun observeViewModelActions() {
        viewModel.observeActions()
            .subscribe(::handleViewModelAction, Timber::e)
            .addTo(disposables)
    }

    private fun observeVisibilityLayout() {
        viewModel.observeVisibilityLayout()
            .subscribe(::applyVisibility, Timber::e)
            .addTo(disposables)
    }

    private fun bindFocusListener() {
        binding.createAnswerText.setOnFocusChangeListener { _, hasFocus ->
            viewModel.onFocusChanged(hasFocus)
        }
    }

    private fun bindTextWatcher() {
        binding.createAnswerText.setOnTextChangedListener { text ->
            viewModel.onTextChanged(text)
        }
    }

    /**
     * Turns view-model commands into effects on the answer field: keyboard hidden or shown, focus
     * requested, text replaced or cursor moved.
     */
    private fun handleViewModelAction(action: AnswerCreateViewModelAction) {
        when (action) {
            ClearFocusAction -> binding.createAnswerText.hideSoftInput()
            DismissAction -> requestAnswerFocus()
            is SetTextAction -> setText(action.text)
            is SetTextCursorPositionAction -> setSelection(action.position)
            RequestFocusAction -> binding.createAnswerText.showSoftInput()
        }
    }

    private fun requestAnswerFocus() {
        binding.createAnswerText.requestFocus()
    }

    private fun setCharsLeftMessageLayout(charsLeftMessageLayout: CharsLeftMessageLayout) {
        binding.createAnswerCharsLeft.run {
            text = charsLeftMessageLayout.text
            setTextColor(charsLeftMessageLayout.textColor)
        }
    }

    private fun setExpandedViewVisible(isVisible: Boolean) {
        binding.createAnswerExpandedView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Only the submit button's enabled state changes here.
     */
    private fun setEnableLayout(enableLayout: AnswerCreateView.EnableLayout) {
        binding.createAnswerSubmit.isEnabled = enableLayout.isSubmitButtonEnabled
    }

    private fun setHeaderLayout(layout: Layout) {
        binding.createAnswerHeader.run {
            // The header is visible exactly when the expanded view is hidden. For example,
            // isCollapsed = true shows the header and hides the expanded view.
            visibility = if (layout.isCollapsed) View.VISIBLE else View.GONE
            // headerTitleStringId goes to the Int overload of setText, so it must be a string
            // resource id.
            setText(layout.headerTitleStringId)
        }
    }

    private fun setLayout(layout: Layout) {
        setExpandedViewVisible(!layout.isCollapsed)
        bindFaq(layout.faq)
        setHeaderLayout(layout)
        setUserFullName(layout.userFullName)
    }

    private fun bindClickListeners() {
        // Both views share one handler, and each passes its own id so the view model can tell
        // which one was tapped.
        listOf(binding.createAnswerTitle, binding.createAnswerHeader).forEach { view ->
            view.setThrottledFunctionClickListener {
                viewModel.onViewClicked(view.id)
            }
        }

        binding.createAnswerSubmit.setThrottledFunctionClickListener {
            // The answer is read from the field when submit is tapped, not taken from the last
            // onTextChanged event.
            val answer = binding.createAnswerText.text.toString()
            viewModel.submitAnswer(answer)
        }
    }

    private fun setText(text: String) {
        binding.createAnswerText.setText(text)
    }

    private fun setSelection(position: Int) {
        binding.createAnswerText.setSelection(position)
    }

    private fun setUserFullName(userFullName: String) {
        binding.createAnswerUserName.text = userFullName
    }

    /**
     * After dispose the CompositeDisposable disposes anything added later at once, so a later
     * bindViewModel on this holder leaves no live subscriptions.
     */
    override fun refresh() {
        disposables.dispose()
    }

    fun clearDisposables() {
        // clear keeps the container usable, unlike refresh.
        disposables.clear()
    }

    companion object {
        /**
         * Uses the view's window token, so it only has an effect while the view is attached to a
         * window.
         */
        private fun View.hideSoftInput() {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(windowToken, 0)
        }

        /**
         * SHOW_IMPLICIT marks the request as not made directly by the user.
         */
        private fun View.showSoftInput() {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * textColor is passed to setTextColor(Int), so it is a color value, not a resource id.
     */
    data class CharsLeftMessageLayout(
        val text: String,
        val textColor: Int
    )

    data class EnableLayout(
        val isSubmitButtonEnabled: Boolean
    )

    data class Layout(
        val faq: Faq,
        val headerTitleStringId: Int,
        val isCollapsed: Boolean,
        val userFullName: String
    ) {
        data class Faq(
            val fullText: String,
            val underscoredText: String
        )
    }

    data class VisibilityLayout(
        val isVisible: Boolean
    )
}
