/*
 * Shows one dossier path as a fragment. The path from the arguments is passed to a Koin-provided
 * DossierViewModel, whose Rx streams drive the data-binding layout. List, toolbar and user-popup
 * events are merged and sent back into the view model's onUiEvent. Actions the view model emits
 * are dispatched in handleViewModelAction to login, logout, popup, scrolling, snackbar and
 * welcome-ad handling, with each subscription collected in one CompositeDisposable. Lifecycle and
 * hidden-state changes become UI events only while the fragment is shown and not being removed.
 */
package action

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.databinding2.DossierBindingBase
import app.dispatch4.AuthFlow
import app.extensions.addTo
import app.sydano.SydaNoParams
import app.ui.extensions.setMenuItemIcon
import app.ui.nav.MetadataSource
import app.ui.nav.NoopSink
import app.ui.nav.OverlayView2
import app.ui.nav.PageActions
import app.ui.nav.ThemeActions
import app.ui.nav.ViewDetachedEvent
import app.ui.nav.ViewPausedEvent
import app.ui.nav.ViewRefreshedEvent
import app.ui.nav.ViewResumedEvent
import app.ui.nav.ViewShownEvent
import app.ui.nav.ViewStartedEvent
import app.ui.nav.listenScreenResult
import ch.blick.news.fr.R
import ch.blick.news.news.data.page.Metadata
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import lorbevik.SydaNoLoader
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import orientation.OrientationMode
import scope.BaseFragment
import timber.log.Timber
import ui.userpopup.UserPopupWindow

/**
 * A dossier page ("dossiers/..." paths): its widgets in a swipe-to-refresh list under a toolbar
 * with the dossier's title and the user icon. [DossierViewModel] does the work; this class binds
 * it to fragment_dossier and forwards the view's events.
 */
class DossierFragment : BaseFragment(), MetadataSource {

    /** The toolbar's content (the binding's title model). */
    data class Layout2(val title: String)

    companion object {
        /**
         * Bundle key written by newInstance and read back by readPath.
         */
        private const val ARG_PATH = "path"

        /**
         * Create the fragment through this rather than the bare constructor: the path travels in
         * the arguments bundle, so it is still there when the system recreates the fragment, and
         * readPath fails without it.
         */
        fun newInstance(path: String) = DossierFragment().apply {
            arguments = bundleOf(ARG_PATH to path)
        }
    }

    /**
     * The path is read only when the view model is first accessed, so the arguments must be set by
     * then; parametersOf hands the path to the view model's factory.
     */
    private val viewModel: DossierViewModel by viewModel { parametersOf(readPath()) }
    private val authFlow: AuthFlow by inject()
    private val authenticator: PageActions by inject()
    private val toolbarPresenter: UserPopupWindow by inject()
    private val sydaNoLoader: SydaNoLoader by inject()
    /**
     * Holds every subscription of one view lifetime, including pending login, logout and
     * welcome-ad results; clear in onDestroyView disposes them but leaves the container usable for
     * a later view.
     */
    private val disposables by lazy { CompositeDisposable() }

    /**
     * Nulled in onDestroyView so the fragment does not keep the destroyed view hierarchy alive.
     */
    private var _binding: DossierBindingBase? = null

    /** Valid only between onCreateView and onDestroyView. */
    private val binding: DossierBindingBase get() = _binding!!

    /**
     * Both host interfaces are optional: with an activity that implements neither, orientation
     * requests and snackbar messages are dropped without error.
     */
    private val hostActivity: ThemeActions? get() = activity as? ThemeActions
    private val hostCallbacks: OverlayView2? get() = activity as? OverlayView2

    /**
     * Exposes the view model's metadata to the host through MetadataSource.
     */
    override val metadata: Metadata? get() = viewModel.metadata

    /**
     * checkNotNull throws IllegalStateException with this message when the fragment was built
     * without newInstance or without the path.
     */
    private fun readPath(): String = checkNotNull(arguments?.getString(ARG_PATH)) {
        "The dossier can't be shown without its path"
    }

    /**
     * attachToRoot is false because the fragment container adds the returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<DossierBindingBase>(inflater, R.layout.fragment_dossier, container, false)
            .also { _binding = it }
            .root

    /** Every observer is subscribed before the view model starts, so nothing it emits is missed. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each time the view is created the host is put back to the default orientation mode;
        // onHiddenChanged repeats this when the fragment is shown again.
        hostActivity?.applyConfiguration(OrientationMode.DEFAULT)
        setupToolbar()
        // A swipe reloads the page with the widgets kept on screen, while the error view's reload
        // button starts a full first-page load.
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        binding.errorView.setOnReloadClickListener { viewModel.reloadAfterError() }
        // The view model's Layout is copied into the binding's own Layout2 title model.
        viewModel.layout.subscribe({ binding.setTitleModel(Layout2(it.title)) }, Timber::e).addTo(disposables)
        viewModel.loadingVisible.subscribe({ binding.setLoadingVisible(it) }, Timber::e).addTo(disposables)
        viewModel.errorVisible.subscribe({ binding.setErrorVisible(it) }, Timber::e).addTo(disposables)
        viewModel.refreshing.subscribe({ binding.swipeRefresh.isRefreshing = it }, Timber::e).addTo(disposables)
        viewModel.userToolbarIconLayout
            .subscribe({ binding.toolbar.setMenuItemIcon(R.id.ic_user_menu, it) }, Timber::e)
            .addTo(disposables)
        viewModel.widgets.subscribe(binding.recyclerView::setWidgetViewModels, Timber::e).addTo(disposables)
        viewModel.actions.subscribe(::handleViewModelAction, Timber::e).addTo(disposables)
        // List events and user-popup events take one path into the view model, where they join its
        // shared event subject.
        Observable.merge(binding.recyclerView.events, toolbarPresenter.events())
            .subscribe(viewModel::onUiEvent, Timber::e)
            .addTo(disposables)
        viewModel.start()
    }

    /** The recycler is released while the binding is still set; the view model last. */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.recyclerView.release()
        _binding = null
        // Disposes this view's subscriptions, including login and welcome-ad requests still
        // pending.
        disposables.clear()
        viewModel.release()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // While the fragment is being removed, hide and show changes are not reported.
        if (isRemoving) return
        if (hidden) {
            viewModel.onUiEvent(ViewPausedEvent)
        } else {
            // The screen-result listener is registered again each time the fragment is shown;
            // results go to onScreenResult.
            listenScreenResult(viewModel::onScreenResult)
            hostActivity?.applyConfiguration(OrientationMode.DEFAULT)
            // The widgets currently visible in the list travel with the shown event.
            viewModel.onUiEvent(ViewShownEvent(binding.recyclerView.visibleWidgetViewModels))
        }
        // Runs for both directions, after the event, so every widget controller is told the new
        // hidden state.
        viewModel.onHiddenChanged(hidden)
    }

    // While hidden, onHiddenChanged reports the screen's state instead.
    override fun onStart() {
        super.onStart()
        if (!isHidden && !isRemoving) viewModel.onUiEvent(ViewStartedEvent(binding.recyclerView.visibleWidgetViewModels))
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden && !isRemoving) viewModel.onUiEvent(ViewRefreshedEvent)
    }

    override fun onPause() {
        super.onPause()
        if (!isHidden && !isRemoving) viewModel.onUiEvent(ViewDetachedEvent)
    }

    override fun onStop() {
        super.onStop()
        if (!isHidden && !isRemoving) viewModel.onUiEvent(NoopSink)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Sent on every configuration change, whether or not the fragment is hidden.
        viewModel.onUiEvent(ViewResumedEvent)
    }

    private fun setupToolbar() = with(binding.toolbar) {
        inflateMenu(R.menu.news_section_fragment)
        setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        // The back arrow becomes a DefaultToolbarEvent, which the view model turns into closing
        // the page.
        setNavigationOnClickListener { viewModel.onUiEvent(DefaultToolbarEvent) }
        setOnMenuItemClickListener { menuItem ->
            viewModel.onUiEvent(ToolbarItemClickUiEvent(menuItem.itemId))
            // Every menu click is reported as handled here; the view model filters the clicks by
            // item id.
            true
        }
    }

    /**
     * Runs on the UI scheduler, since the view model's actions stream is observed there; unknown
     * actions are only logged.
     */
    private fun handleViewModelAction(action: ScreenMarker) {
        when (action) {
            is GoToLoginFromDossierAction ->
                authFlow.loginWithTitle(requireActivity(), action.metadata, action.metadata?.title)
                    .subscribe({ Timber.d("Login from dossier done") }, Timber::e)
                    .addTo(disposables)
            is DossierViewModel.GoToLoginFromWidgetAction ->
                authenticator.openLogin(requireActivity(), action.loginCase, action.metadata, action.source)
                    .subscribe({ Timber.d("Login from dossier widget done") }, Timber::e)
                    .addTo(disposables)
            is DossierViewModel.GoToLogoutAction ->
                authenticator.logout(requireActivity(), action.metadata)
                    .subscribe({ Timber.d("Logout from dossier done") }, Timber::e)
                    .addTo(disposables)
            is DossierViewModel.ShowUserPopupWindowAction -> toolbarPresenter.show(binding.toolbar)
            is DossierViewModel.ShowSydaNoAction -> showSydaNo(action.sydaNoParams)
            is RemoveWidgetsFromWidgetRecyclerViewCacheAction -> binding.recyclerView.updateWidgetIds(action.widgetIds)
            is ScrollWidgetRecyclerViewToPositionAction -> binding.recyclerView.scrollToPosition(action.position)
            is SmoothScrollWidgetRecyclerViewToPositionAction ->
                binding.recyclerView.scrollToPositionWithSpeed(position = action.position)
            is ShowSnackbarAction -> hostCallbacks?.showMessage(action.message)
            // PauseAction is an object, so it is matched by equality rather than with is.
            PauseAction -> binding.recyclerView.stopScroll()
            else -> Timber.e("Unexpected dossier action: $action")
        }
    }

    /** The welcome ad takes the list's area below the toolbar; once loaded it goes on top of the list. */
    private fun showSydaNo(sydaNoParams: SydaNoParams) {
        // Measured before the request so the ad load and the widget added afterwards use the same
        // height; a list that has not been laid out yet reports 0.
        val height = binding.swipeRefresh.height
        sydaNoLoader.createSydaNo(requireContext(), height, binding.toolbar.bottom, sydaNoParams, binding.swipeRefresh.width)
            .subscribe({ viewModel.addSydaNo(height, sydaNoParams) }, Timber::e)
            .addTo(disposables)
    }
}
