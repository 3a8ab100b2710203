/*
 * Search header that holds a query box and a text line, and forwards searches to a
 * SearchHeaderViewModel. Nothing is wired until setViewModel runs: it stores the view model, sends
 * the current text on a button tap or the keyboard search action, fills the box with the initial
 * query, and subscribes to the header text and to view model actions. Both subscriptions share one
 * CompositeDisposable, which is cleared when a SearchCloseEvent action arrives; after that the
 * view no longer reacts to the view model.
 */
package ch.blick.news.news.search.ui.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding2.SearchHeaderBinding
import app.extensions.addTo
import app.extensions.setThrottledFunctionClickListener
import io.reactivex.rxjava3.disposables.CompositeDisposable
import search3.SearchCloseEvent as ClearSearchAction
import search3.SearchHeaderViewModel
import search3.SearchHeaderViewModelAction
import timber.log.Timber

class SearchHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout at construction.
     */
    private val binding = SearchHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds both view model subscriptions so they can be dropped together.
     */
    private val disposables = CompositeDisposable()

    private lateinit var viewModel: SearchHeaderViewModel

    /**
     * The viewModel is assigned first because bindInput and both listeners read the lateinit
     * property.
     */
    fun setViewModel(viewModel: SearchHeaderViewModel) {
        this.viewModel = viewModel
        // userQuery is read at click time, so the search uses whatever the box holds then.
        binding.searchButton
            .setThrottledFunctionClickListener { viewModel.onQueryChanged(userQuery) }
        bindInput()
        observeSearchResults()
        observeViewModelActions()
    }

    // Starts the search when the keyboard's search action is pressed.
    private fun createEditorActionListener() = TextView.OnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            viewModel.onQueryChanged(userQuery)
            // Returning true marks the action as handled so default IME handling is skipped; other
            // actions return false and keep the default behaviour.
            true
        } else {
            false
        }
    }

    private fun handleViewModelAction(action: SearchHeaderViewModelAction) {
        // Any other action is ignored.
        if (action == ClearSearchAction) {
            disposeSubscriptions()
        }
    }

    private fun bindInput() {
        binding.searchEditText.apply {
            setText(viewModel.initialQuery)
            setOnEditorActionListener(createEditorActionListener())
        }
    }

    private fun observeSearchResults() {
        // An error is logged through Timber and, under RxJava rules, ends this subscription, so
        // later text updates are not shown.
        viewModel.searchResultText.subscribe(
                this::setSearchResultText, Timber::e
        ).addTo(disposables)
    }

    private fun observeViewModelActions() {
        viewModel.actions.subscribe(
                this::handleViewModelAction, Timber::e
        ).addTo(disposables)
    }

    private fun disposeSubscriptions() {
        // clear() disposes every subscription but, unlike dispose(), lets setViewModel add new
        // ones afterwards.
        disposables.clear()
    }

    /**
     * Read from the edit text on each access, never cached.
     */
    private val userQuery: String
        get() = binding.searchEditText.text.toString()

    private fun setSearchResultText(searchResultText: String) {
        binding.headerText.text = searchResultText
    }
}
