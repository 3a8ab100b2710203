/*
 * Shows a toolbar and a vertical list of event items driven by a DalviRixPresenter. The layout is
 * inflated at construction. setViewModel then wires the list and toolbar, subscribes to the
 * presenter's item lists and actions, and finally calls bind(). Emitted lists go to the adapter,
 * and a CloseAction clears every subscription held in the shared CompositeDisposable.
 */
package tracking.debug2

import app.extensions.addTo
import app.extensions.getDrawableOrNull
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import ch.blick.news.fr.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber
import app.databinding2.ToolbarRecyclerBindingBase as DalviRixViewListBinding
import xp.ViewListAdapter

class DalviRixViewListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.DalviRixViewListStyle
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Holds both presenter subscriptions; clear() in close() disposes them but leaves the
     * container usable for new additions.
     */
    private val disposables = CompositeDisposable()
    private val adapter: ViewListAdapter by lazy { ViewListAdapter() }
    /**
     * Inflated with attachToRoot true, so the layout becomes this LinearLayout's children during
     * construction.
     */
    private val binding: DalviRixViewListBinding =
        DalviRixViewListBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Assigned at the start of setViewModel, before any setup step or the toolbar listener can
     * read it.
     */
    private lateinit var viewModel: DalviRixPresenter

    // MARK: - Public API

    fun setViewModel(viewModel: DalviRixPresenter) {
        this.viewModel = viewModel
        setupRecyclerView()
        setupToolbar()
        subscribeToList()
        subscribeToActions()
        // Runs after both subscriptions exist, so items and actions emitted in response to binding
        // reach this view.
        viewModel.bind()
    }

    private fun close() {
        // Drops all active subscriptions of this view
        disposables.clear()
    }

    private fun handleViewModelAction(action: DalviRixAction) {
        // Identity check against the singleton object; every other action is ignored.
        if (action == CloseAction) {
            close()
        }
    }

    // MARK: - Setup UI

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
        }.also { recyclerView ->
            val divider = DividerItemDecoration(
                recyclerView.context,
                DividerItemDecoration.VERTICAL
            ).also {
                // If the drawable resolves to null, the decoration keeps its default theme
                // divider.
                recyclerView.context.getDrawableOrNull(
                    drawableResId = R.drawable.tracking_debug_view_divider
                )?.let { drawable ->
                    it.setDrawable(drawable)
                }
            }
            recyclerView.addItemDecoration(divider)
            recyclerView.adapter = adapter
        }
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            setNavigationIcon(R.drawable.ic_close)
            setNavigationOnClickListener {
                // The click is handed to the presenter; this view reacts only through what the
                // action stream later emits.
                viewModel.onRefresh()
            }
        }
    }

    // MARK: - Bindings

    private fun subscribeToList() {
        // Each emitted list is handed to submitList; an error is logged and terminates this
        // subscription.
        viewModel.observeEventViewModels().subscribe(
            adapter::submitList,
            Timber::e
        ).addTo(disposables)
    }

    private fun subscribeToActions() {
        // A logged error ends this stream, after which CloseAction can no longer reach the view.
        viewModel.observeActions().subscribe(
            ::handleViewModelAction,
            Timber::e
        ).addTo(disposables)
    }
}
