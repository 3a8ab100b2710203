/*
 * Runs a search screen driven by SearchViewModel, which is seeded with the query argument. Each
 * observe method subscribes one view-model stream to a setter that toggles a view or updates the
 * widget list. All subscriptions share one CompositeDisposable, which is cleared in onDestroyView.
 * Toolbar, error-screen, widget and presenter input, plus lifecycle changes, go back to the view
 * model through notifyUiEvent. View-model actions return through handleViewModelAction.
 */
package app.ui.listeners

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import scope.BaseFragment
import app.databinding2.SearchBindingBase
import actions2.Action as UiEvent
import app.extensions.addTo
import app.extensions.getColorOrZero
import app.extensions.hideKeyboard
import app.extensions.isTitleCentered
import app.extensions.setNavigationIconTint
import orientation.OrientationMode
import ui.userpopup.UserPopupWindow as ToolbarPresenter2
import app.toolbar.UserToolbarIconLayout
import app.ui.binding.FooterAdapter
import app.ui.extensions.setMenuItemIcon
import app.dispatch4.AuthFlow as AuthenticatorProvider
import app.ui.nav.MetadataSource
import app.ui.nav.NoopSink
import app.ui.nav.PageActions
import app.ui.nav.ThemeActions
import app.ui.nav.ViewDetachedEvent
import app.ui.nav.ViewPausedEvent
import app.ui.nav.ViewRefreshedEvent
import app.ui.nav.ViewResumedEvent
import app.ui.nav.ViewShownEvent
import app.ui.nav.ViewStartedEvent
import ch.blick.news.fr.R
import ch.blick.news.news.data.page.Metadata
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class SearchFragment : BaseFragment(), MetadataSource {

    private val authenticatorProvider: AuthenticatorProvider by inject()

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the
     * fragment's view exists.
     */
    private var binding: SearchBindingBase? = null

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView. Every setter
     * and observer goes through it, so they must only run while the view is alive.
     */
    private val nonNullBinding: SearchBindingBase get() = binding!!

    /**
     * Shared by every subscription in this fragment. clear disposes them but leaves the container
     * usable, so the next onViewCreated can add new ones.
     */
    private val disposables by lazy { CompositeDisposable() }

    private val toolbarPresenter: ToolbarPresenter2 by inject()

    /**
     * Koin creates the view model lazily on first access, and readQueryArgument runs at that
     * moment. The fragment's arguments must already be set, as createWithQuery does.
     */
    private val viewModel: SearchViewModel by viewModel { parametersOf(readQueryArgument()) }

    private val parentListener: PageActions?
        get() = activity as? PageActions

    /**
     * Null when the host activity does not implement ThemeActions; the safe calls then skip the
     * status bar and orientation changes.
     */
    private val hostActivity: ThemeActions?
        get() = activity as? ThemeActions

    companion object {
        /**
         * Stores the query under the "query" key that readQueryArgument reads back. Because it is
         * kept as fragment arguments, the query survives recreation of the fragment.
         */
        fun createWithQuery(query: String) = SearchFragment().apply {
            arguments = bundleOf("query" to query)
        }
    }

    private fun observeErrorScreenVisible() {
        viewModel.errorScreenVisible
            .subscribe(
                { isErrorScreenVisible: Boolean -> setIsErrorScreenVisible(isErrorScreenVisible) },
                { throwable: Throwable -> Timber.e(throwable) }
            )
            .addTo(disposables)
    }

    private fun observeLoadingVisible() {
        viewModel.loadingVisible
            .subscribe(
                { isLoadingVisible: Boolean -> setIsLoadingVisible(isLoadingVisible) },
                { throwable: Throwable -> Timber.e(throwable) }
            )
            .addTo(disposables)
    }

    private fun observeNoResultsVisible() {
        viewModel.noResultsVisible
            .subscribe(
                { isNoResultsVisible: Boolean -> setIsNoResultsVisible(isNoResultsVisible) },
                { throwable: Throwable -> Timber.e(throwable) }
            )
            .addTo(disposables)
    }

    /**
     * The method reference binds the recycler view from the current binding when the subscription
     * is made, so this must run after onCreateView. Each emitted list replaces the widget view
     * models shown.
     */
    private fun observeWidgets() {
        viewModel.widgets
            .subscribe(
                nonNullBinding.searchWidgetRecyclerView::setWidgetViewModels,
                { throwable: Throwable -> Timber.e(throwable) }
            )
            .addTo(disposables)
    }

    private fun observeViewModelActions() {
        viewModel.actions
            .subscribe(
                { action: SearchViewModelAction -> handleViewModelAction(action) },
                { throwable: Throwable -> Timber.e(throwable) }
            )
            .addTo(disposables)
    }

    private fun observeUserToolbarIconLayout() {
        viewModel.userToolbarIconLayout
            .subscribe(
                { layout: UserToolbarIconLayout -> setUserToolbarIconLayout(layout) },
                { throwable: Throwable -> Timber.e(throwable) }
            )
            .addTo(disposables)
    }

    /**
     * Widget interactions and toolbar presenter events are merged so the view model gets both
     * through one notifyUiEvent entry point. An error from either source ends the merged
     * subscription and is only logged.
     */
    private fun observeUiEvents() {
        val events: Observable<UiEvent> = Observable.merge(
            nonNullBinding.searchWidgetRecyclerView.events,
            toolbarPresenter.events()
        )
        events.subscribe(
            { uiEvent: UiEvent -> viewModel.notifyUiEvent(uiEvent) },
            { throwable: Throwable -> Timber.e(throwable) }
        ).addTo(disposables)
    }

    /**
     * Each branch either updates the binding or starts an authentication flow. The binding
     * branches rely on the subscription being cleared in onDestroyView, so they never run without
     * a view.
     */
    private fun handleViewModelAction(action: SearchViewModelAction) {
        when (action) {
            ResetWidgetsAction -> startLogin()
            RefreshWidgetsAction -> startLogout()
            LoadWidgetsAction -> hideKeyboard()
            is RemoveWidgetsFromWidgetRecyclerViewCacheAction -> setVisibleWidgetIds(action.widgetIds)
            NoOpState -> applyToolbar()
            is WidgetStateAction -> setWidgetState(action.widgetState)
        }
    }

    private fun setUserToolbarIconLayout(layout: UserToolbarIconLayout) {
        nonNullBinding.searchToolbar.setMenuItemIcon(R.id.ic_user_menu, layout)
    }

    private fun applyToolbar() {
        toolbarPresenter.show(nonNullBinding.searchToolbar)
    }

    /**
     * The logout result is only logged. The subscription joins the shared disposables, so leaving
     * the view cancels it.
     */
    private fun startLogout() {
        authenticatorProvider.logout(requireActivity(), viewModel.metadata)
            .subscribe(
                { Timber.d("Logout SUCCESS") },
                { throwable: Throwable -> Timber.e(throwable) }
            )
            .addTo(disposables)
    }

    /**
     * Login passes the view model's metadata, as logout does. It needs an attached activity, since
     * requireActivity throws otherwise.
     */
    private fun startLogin() {
        authenticatorProvider.launchLogin(requireActivity(), viewModel.metadata)
            .subscribe(
                { Timber.d("Login SUCCESS") },
                { throwable -> Timber.e(throwable) }
            )
            .addTo(disposables)
    }

    private fun setupErrorScreen() {
        // A reload click on the error screen is forwarded to the view model as SearchCloseCommand;
        // the fragment does no reload itself.
        nonNullBinding.searchErrorScreen.setOnReloadClickListener { viewModel.notifyUiEvent(SearchCloseCommand) }
    }

    private fun setVisibleWidgetIds(widgets: List<String>) {
        nonNullBinding.searchWidgetRecyclerView.updateWidgetIds(widgets)
    }

    /**
     * GONE rather than INVISIBLE, so a hidden error screen takes no layout space. The loading and
     * no-results setters follow the same rule.
     */
    private fun setIsErrorScreenVisible(isVisible: Boolean) {
        nonNullBinding.searchErrorScreen.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setIsLoadingVisible(isVisible: Boolean) {
        nonNullBinding.searchLoadingIndicator.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setIsNoResultsVisible(isVisible: Boolean) {
        nonNullBinding.searchNoResultsTextView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setWidgetState(widgetState: FooterAdapter.FooterState) {
        nonNullBinding.searchWidgetRecyclerView.setFooterState(widgetState)
    }

    /**
     * inflateMenu appends items to the toolbar's existing menu, so this runs once per created
     * view, from onViewCreated.
     */
    private fun setupToolbar() = with(nonNullBinding.searchToolbar) {
        isTitleCentered = true
        title = viewModel.title
        inflateMenu(R.menu.news_search_fragment)
        setTitleTextAppearance(context, R.style.SearchToolbarTextStyle)
        setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setNavigationIconTint(context.getColorOrZero(R.color.toolbar_icon_color))
        setNavigationOnClickListener { viewModel.notifyUiEvent(DefaultUiEvent) }
        // Every menu click is reported with its item id, and true marks it handled whichever item
        // it was.
        setOnMenuItemClickListener { menuItem ->
            val id: Int = menuItem.itemId
            viewModel.notifyUiEvent(ToolbarItemClickUiEvent(id))
            true
        }
    }

    private fun setupView() {
        hostActivity?.setStatusBarLight(false)
    }

    private fun bindViewModel() {
        nonNullBinding.searchHeader.setViewModel(viewModel.searchHeaderViewModel)
    }

    /**
     * getString with a default returns that default for a missing key. checkNotNull therefore
     * fails only when the fragment has no arguments bundle at all.
     */
    private fun readQueryArgument() = checkNotNull(arguments?.getString("query", "")) {
        "Search can't be performed because the query is null"
    }

    /**
     * attachToParent is false because the fragment manager adds the returned root itself. The
     * binding is stored before the root is returned, so onViewCreated can use it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        DataBindingUtil.inflate<SearchBindingBase>(
            inflater, R.layout.fragment_search, container, false, null
        ).apply {
            binding = this
        }.root

    /**
     * The widget list is released while the binding is still set. Then the binding is dropped, the
     * subscriptions made in onViewCreated are disposed, and the view model is told the view is
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        nonNullBinding.searchWidgetRecyclerView.release()
        binding = null
        disposables.clear()
        viewModel.onDestroyView()
    }

    /**
     * Ignored while the fragment is being removed. Hiding pauses the view model. Showing reapplies
     * the default orientation and reports the visible widget view models. Either way, setViewState
     * stores the hidden flag.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (isRemoving) return
        if (hidden) {
            viewModel.notifyUiEvent(ViewPausedEvent)
        } else {
            hostActivity?.applyConfiguration(OrientationMode.DEFAULT)
            viewModel.notifyUiEvent(ViewShownEvent(nonNullBinding.searchWidgetRecyclerView.visibleWidgetViewModels))
        }
        viewModel.setViewState(hidden)
    }

    override fun onPause() {
        super.onPause()
        // The isHidden and isRemoving guard keeps a hidden or departing fragment from reporting
        // lifecycle events; onHiddenChanged covers visibility instead. onResume, onStart and
        // onStop use the same guard.
        if (!isHidden && !isRemoving) {
            viewModel.notifyUiEvent(ViewDetachedEvent)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden && !isRemoving) {
            viewModel.notifyUiEvent(ViewRefreshedEvent)
        }
    }

    override fun onStart() {
        super.onStart()
        if (!isHidden && !isRemoving) {
            // Reports the widget view models visible at start, read from the recycler view through
            // the binding.
            viewModel.notifyUiEvent(ViewStartedEvent(nonNullBinding.searchWidgetRecyclerView.visibleWidgetViewModels))
        }
    }

    override fun onStop() {
        super.onStop()
        if (!isHidden && !isRemoving) {
            // On stop the keyboard is hidden before the view model receives NoopSink.
            hideKeyboard()
            viewModel.notifyUiEvent(NoopSink)
        }
    }

    /**
     * Orientation and view setup come first. Every observer is then subscribed before
     * viewModel.start, so all are in place when the view model begins work.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        hostActivity?.applyConfiguration(OrientationMode.DEFAULT)
        setupToolbar()
        setupErrorScreen()
        bindViewModel()
        observeErrorScreenVisible()
        observeLoadingVisible()
        observeNoResultsVisible()
        observeUserToolbarIconLayout()
        observeViewModelActions()
        observeWidgets()
        observeUiEvents()
        setupView()
        viewModel.start()
    }

    /**
     * Metadata for MetadataSource callers comes straight from the view model. Reading it creates
     * the view model if needed, which requires the query argument.
     */
    override val metadata: Metadata get() = viewModel.metadata

    /**
     * Every configuration change is reported to the view model as ViewResumedEvent; nothing in the
     * view is rebuilt here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel.notifyUiEvent(ViewResumedEvent)
    }
}
