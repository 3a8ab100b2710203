/*
 * Hosts the home feed screen: it inflates the layout, wires the widget list, toolbar, tabs and
 * bottom navigation to HomeViewModel, and turns the model's streams and actions into view changes.
 * Lifecycle callbacks and UI events go to the model as events, while the layout, widget, error and
 * loading streams come back through Rx subscriptions collected in one CompositeDisposable. In the
 * immersive layout, a scroll listener fades the toolbar and sets the status bar style from the
 * current alpha. Login, logout, templates and the SydaNo view are handed to collaborators fetched
 * lazily from the Koin scope.
 */
package app.home

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import ch.blick.news.fr.R
import ch.blick.news.news.data.page.Metadata
import ch.blick.news.news.ui.immersive.behaviour.ImmersiveScrollingViewBehaviour
import ch.blick.news.news.ui.immersive.tablayout.ImmersiveTabLayout
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import io.piano.android.composer.model.events.ShowTemplate
import app.sydano.SydaNoParams as AdWelcomeParams
import orientation.OrientationMode
import app.databinding2.ImmersiveBindingBase
import io.piano.android.composer.model.Event as EventWrapper
import app.ui.extensions.applyToolbarLayout
import app.ui.extensions.bindTranslationListener
import app.ui.extensions.clearScrollFlags
import app.ui.extensions.setScrollFlags
import app.ui.extensions.setTransparency
import piano.PianoTemplateController
import app.ui.nav.OverlayView2
import app.ui.nav.NoopSink
import app.ui.nav.PageActions
import app.ui.nav.MetadataSource
import app.ui.nav.ThemeActions
import app.ui.nav.ViewDetachedEvent
import app.ui.nav.ViewPausedEvent
import app.ui.nav.ViewRefreshedEvent
import app.ui.nav.ViewResumedEvent
import app.ui.nav.ViewShownEvent
import app.ui.nav.ViewStartedEvent
import app.ui.nav.listenScreenResult
import app.ui.toolbar.ToolbarFadeScrollListener
import piano.PianoTemplateEvent
import ui.userpopup.UserPopupWindow
import app.toolbar.UserToolbarIconLayout
import app.extensions.addTo
import app.extensions.requestInsetsWhenAttached
import lorbevik.SydaNoLoader
import app.widget4.WidgetController
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

import app.home.RemoveWidgetsFromWidgetRecyclerViewCacheAction as RemoveWidgetsFromCacheAction
import app.home.ScrollWidgetRecyclerViewToPositionAction as ScrollWidgetToPositionAction
import app.home.SmoothScrollWidgetRecyclerViewToPositionAction as SmoothScrollWidgetToPositionAction

class HomeFragment : ScopeFragment(), MetadataSource {

    /**
     * Describes how the screen is laid out; setLayout applies it each time observeLayout emits,
     * and screenConfiguration selects immersive or regular scrolling.
     */
    data class Layout(
        val isRalbeDorLogoVisible: Boolean,
        val isImmersiveToolbarGradientVisible: Boolean,
        val screenConfiguration: OrientationMode,
        val topNavigation: TopNavigation,
    ) {

        data class TopNavigation(
            val isVisible: Boolean,
            val tabs: List<ImmersiveTabLayout.Tab>,
        )
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding exists only while the
     * fragment has a view.
     */
    private var _binding: ImmersiveBindingBase? = null
    private val authenticatorLazy: Lazy<PageActions> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get()
    }
    /**
     * Cleared but not disposed in onDestroyView, so the same composite can collect the
     * subscriptions of a later view.
     */
    private val disposables by lazy { CompositeDisposable() }
    /**
     * Built once per fragment rather than per view, so lastAlpha survives view recreation and can
     * restore the fade when the fragment is shown again.
     */
    private val scrollListenerLazy: Lazy<ToolbarFadeScrollListener> = lazy {
        createScrollListener()
    }
    private val pianoHelperLazy: Lazy<PianoTemplateController> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get()
    }
    private val toolbarPresenterLazy: Lazy<UserPopupWindow> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get()
    }
    private val viewModelLazy: Lazy<HomeViewModel> = viewModel()
    private val sydaNoLoaderLazy: Lazy<SydaNoLoader> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get()
    }

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding: ImmersiveBindingBase
        get() = _binding!!

    private val recyclerView: WidgetRecyclerView
        get() = binding.recyclerView

    private val toolbarBottom: Int
        get() = binding.appBar.bottom

    private val visibleWidgets: List<WidgetController>
        get() = recyclerView.visibleWidgetViewModels

    private val parentCallbacks: ThemeActions?
        get() = activity as? ThemeActions

    private val hostCallbacks: OverlayView2?
        get() = activity as? OverlayView2

    private val scrollListener
        get() = scrollListenerLazy.value

    /**
     * Part of MetadataSource, it hands over the view model's current page metadata.
     */
    override val metadata: Metadata get() = viewModel.metadata

    /**
     * The view is inflated with attachToParent false, because the fragment manager attaches the
     * returned root itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return androidx.databinding.DataBindingUtil.inflate<ImmersiveBindingBase>(inflater, R.layout.fragment_home, container, false)
            .also { _binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The collapsing toolbar must not consume window insets itself
        ViewCompat.setOnApplyWindowInsetsListener(binding.collapsingToolbar, null)
        // Every stream is subscribed before viewModel.start() is called, so anything that start()
        // triggers already has a receiver.
        setupRecyclerView()
        syncTabSelection()
        bindSwipeRefresh()
        setupScrollGradient()
        subscribeToLoginState()
        subscribeToPremiumState()
        subscribeToLayout()
        subscribeToViewModelActions()
        subscribeToToolbarIcon()
        subscribeToWidgets()
        binding.errorView.setOnReloadClickListener {
            this.viewModel.refresh()
        }
        subscribeToUiEvents()
        viewModel.start()
    }

    override fun onDestroyView() {
        // The scroll listener is removed and the list released while the binding still exists,
        // because recyclerView reads through binding.
        super.onDestroyView()
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.release()
        _binding = null
        // Drops every subscription made for this view, including the login and template streams.
        disposables.clear()
        viewModel.release()
    }

    /**
     * For show and hide transactions this replaces the lifecycle callbacks below, which return
     * early while the fragment is hidden. Nothing is reported while the fragment is being removed.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (isRemoving) {
            return
        }

        if (hidden) {
            viewModel.onUiEvent(ViewPausedEvent)
        } else {
            // The screen result listener is registered again each time the fragment is shown.
            listenScreenResult(viewModel::onScreenResult)
            val configuration = viewModel.getLayout().screenConfiguration
            parentCallbacks?.applyConfiguration(configuration)
            // The layout is not applied again here, so in immersive mode the status bar style
            // comes from the last faded alpha; for example, 0.3 gives a dark status bar and 0.8
            // gives a light one.
            if (configuration == OrientationMode.IMMERSIVE) {
                updateChildTransparency(scrollListener.lastAlpha)
            }
            viewModel.onUiEvent(ViewShownEvent(visibleWidgets))
        }
        viewModel.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()

        // Hidden or removing fragments send no lifecycle events, so a fragment hidden behind
        // another one does not report pauses and resumes.
        if (isHidden || isRemoving) {
            return
        }
        viewModel.onUiEvent(ViewDetachedEvent)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        this.viewModel.onPictureInPictureChanged(isInPictureInPictureMode)
    }

    override fun onResume() {
        super.onResume()

        if (isHidden || isRemoving) {
            return
        }

        viewModel.onUiEvent(ViewRefreshedEvent)
    }

    override fun onStart() {
        super.onStart()

        if (isHidden || isRemoving) {
            return
        }

        viewModel.onUiEvent(ViewStartedEvent(visibleWidgets))
    }

    override fun onStop() {
        super.onStop()

        if (isHidden || isRemoving) {
            return
        }

        // onStop reports NoopSink to the model, not a stop event.
        viewModel.onUiEvent(NoopSink)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel.onUiEvent(ViewResumedEvent)
    }

    private fun setupRecyclerView() {
        // Insets are requested again when the list is attached, so the listener also runs if the
        // view is attached after the insets were dispatched.
        ViewCompat.setOnApplyWindowInsetsListener(recyclerView, ::applyNavigationBarInsets)
        recyclerView.requestInsetsWhenAttached()
    }

    private fun syncTabSelection() {
        binding.bottomNavigation.setSelectedItemWithoutTriggeringClickListener(viewModel.getBottomNavigationItemId())
    }

    private fun bindSwipeRefresh() {
        // A pull to refresh is sent to the model as IdleWidgetAction; the model ends the spinner
        // later with HomeRefreshAction.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.onUiEvent(IdleWidgetAction)
        }
    }

    private fun setupScrollGradient() {
        // Zero-sized helper view whose scroll translation is forwarded to the host
        val view = View(requireContext())
        // The helper view has zero size, so it takes no space but still receives a translation
        // from the coordinator layout that can be passed to the host.
        binding.coordinatorLayout.addView(
            view,
            CoordinatorLayout.LayoutParams(0, 0),
        )
        view.bindTranslationListener {
            hostCallbacks?.setTranslationY(it)
        }
    }

    private fun subscribeToUiEvents() {
        // All five event sources feed one subscription; an error from any of them is logged and
        // ends the merged stream for the rest of this view.
        Observable
            .mergeArray(
                binding.immersiveToolbar.events,
                binding.tabLayout.getEvents(),
                binding.bottomNavigation.events,
                recyclerView.events,
                toolbarPresenterLazy.value.events(),
            )
            .subscribe(viewModel::onUiEvent, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToLayout() {
        viewModel
            .observeLayout()
            .subscribe(::setLayout, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToToolbarIcon() {
        viewModel
            .observeUserToolbarIcon()
            .subscribe(::setUserToolbarIconLayout, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToWidgets() {
        viewModel
            .observeWidgetViewModels()
            .subscribe(recyclerView::setWidgetViewModels, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToViewModelActions() {
        viewModel
            .observeActions()
            .subscribe(::handleViewModelAction, Timber::e)
            .addTo(disposables)
    }

    /**
     * Despite its name, this toggles the error view through the binding.
     */
    private fun subscribeToLoginState() {
        viewModel
            .observeErrorVisible()
            .subscribe({ binding.setErrorVisible(it) }, Timber::e)
            .addTo(disposables)
    }

    /**
     * Despite its name, this toggles the loading indicator.
     */
    private fun subscribeToPremiumState() {
        viewModel
            .observeLoadingVisible()
            .subscribe({ binding.setLoadingVisible(it) }, Timber::e)
            .addTo(disposables)
    }

    private fun createScrollingBehavior(
        screenConfiguration: OrientationMode,
    ): AppBarLayout.ScrollingViewBehavior {
        // The immersive behaviour lets the content scroll under the toolbar; otherwise the
        // standard behaviour keeps the content below the app bar.
        return if (screenConfiguration == OrientationMode.IMMERSIVE) {
            ImmersiveScrollingViewBehaviour(requireContext())
        } else {
            AppBarLayout.ScrollingViewBehavior(requireContext(), null)
        }
    }

    private fun createScrollListener(): ToolbarFadeScrollListener {
        return object : ToolbarFadeScrollListener() {
            override fun onAlphaChanged(alpha: Float) {
                applyTransparency(alpha)
            }
        }
    }

    /**
     * Each call adds another subscription to the helper's events, and it is held until the view is
     * destroyed.
     */
    private fun subscribeToPianoEvents(
        events: Observable<PianoTemplateEvent>,
        event: EventWrapper<ShowTemplate>,
    ) {
        events
            .subscribe({ viewModel.onPianoTemplateEvent(it, event) }, Timber::e)
            .addTo(disposables)
    }

    /**
     * Success is only logged; the view model gets no callback for this route.
     */
    private fun loginWithPiano(loginCase: String, metadata: Metadata?, source: String?) {
        authenticator
            .openLogin(requireActivity(), loginCase, metadata, source)
            .subscribe(::logLoginSuccessOnce, Timber::e)
            .addTo(disposables)
    }

    /**
     * Unlike the other login routes, success here is passed to the view model.
     */
    private fun loginWithTemplate(metadata: Metadata, event: PianoTemplateEvent) {
        authenticator
            .openPianoTemplate(requireActivity(), metadata, event)
            .subscribe(viewModel::onPianoLoginSuccess, Timber::e)
            .addTo(disposables)
    }

    private fun loginWithMetadata(metadata: Metadata) {
        authenticator
            .openSubscription(requireActivity(), metadata)
            .subscribe(::logLoginSuccessOnce, Timber::e)
            .addTo(disposables)
    }

    private fun logoutWithMetadata(metadata: Metadata) {
        authenticator
            .logout(requireActivity(), metadata)
            .subscribe(::logLogoutSuccess, Timber::e)
            .addTo(disposables)
    }

    /**
     * Scroll flags are cleared while the toolbar is still partly faded and set again once it is
     * fully opaque, so the collapsing toolbar only collapses in the opaque state.
     */
    private fun applyTransparency(alpha: Float) {
        binding.divider.setTransparency(alpha)
        binding.immersiveToolbar.setTransparency(alpha)
        binding.tabLayout.setTransparency(alpha)
        updateChildTransparency(alpha)

        val collapsing = binding.collapsingToolbar
        if (alpha < 1f) {
            collapsing.clearScrollFlags()
        } else {
            collapsing.setScrollFlags()
        }
    }

    private fun updateChildTransparency(alpha: Float) {
        // The status bar turns light once alpha is above 0.5; an alpha of exactly 0.5 still gives
        // false.
        parentCallbacks?.setStatusBarLight(alpha > 0.5f)
    }

    private fun showSydaNo(sydaNoParams: AdWelcomeParams) {
        // The SydaNo height comes from calculateBottomOffset over the app bar bottom and the
        // bottom navigation top, and the top offset may be null.
        val bottom = toolbarBottom
        val topOffset = viewModel.calculateBottomOffset(
            bottom,
            binding.bottomNavigation.top,
        )
        loadSydaNo(
            height = topOffset,
            offsetTop = viewModel.calculateTopOffset(bottom),
            sydaNoParams = sydaNoParams,
            width = binding.swipeRefresh.width,
        )
    }

    private fun setLayout(layout: Layout) {
        parentCallbacks?.applyConfiguration(layout.screenConfiguration)
        binding.setTitleModel(layout)
        binding.tabLayout.setTabs(layout.topNavigation.tabs)
        binding.swipeRefresh.apply {
            // A swipe refresh container without coordinator layout params keeps its old behaviour;
            // only a debug message is logged.
            val lp = layoutParams as? CoordinatorLayout.LayoutParams ?: run {
                Timber.d(
                    "Unable to update LayoutParams since the class is not matching: $layoutParams",
                )
                return@apply
            }
            lp.behavior = createScrollingBehavior(layout.screenConfiguration)
            // Assigning layoutParams again makes the parent lay the view out with the new
            // behaviour.
            layoutParams = lp
        }

        // Removing the listener first means it is never registered twice when the layout emits
        // more than once.
        recyclerView.removeOnScrollListener(scrollListener)
        if (layout.screenConfiguration == OrientationMode.IMMERSIVE) {
            recyclerView.addOnScrollListener(scrollListener)
            applyTransparency(scrollListener.lastAlpha)
        } else {
            // In a non-immersive layout the toolbar is forced fully opaque, which also sets the
            // scroll flags and a light status bar.
            applyTransparency(1f)
        }
    }

    private fun setUserToolbarIconLayout(layout: UserToolbarIconLayout) {
        binding.immersiveToolbar.applyToolbarLayout(layout)
    }

    private fun loadSydaNo(
        height: Int,
        offsetTop: Int?,
        sydaNoParams: AdWelcomeParams,
        width: Int,
    ) {
        sydaNoLoader
            .createSydaNo(
                requireContext(),
                height,
                offsetTop,
                sydaNoParams,
                width,
            )
            .subscribe(
                { viewModel.addSydaNo(height, sydaNoParams) },
                Timber::e,
            )
            .addTo(disposables)
    }

    /**
     * Missing metadata on a login or logout action falls back to the view model's current page
     * metadata.
     */
    private fun handleViewModelAction(action: WidgetAction) {
        when (action) {
            is BackNavigationAction -> pianoHelper.close()
            is GoToLoginAction -> loginWithPiano(action.loginCase, action.metadata, action.source)
            is GoToLoginFromHomeAction -> loginWithMetadata(action.metadata ?: viewModel.metadata)
            is GoToLoginFromPianoAction -> loginWithTemplate(action.metadata ?: viewModel.metadata, action.pianoTemplateEvent)
            is GoToLogoutAction -> logoutWithMetadata(action.metadata ?: viewModel.metadata)
            // This ends the pull-to-refresh spinner.
            HomeRefreshAction -> binding.swipeRefresh.isRefreshing = false
            is ShowSydaNoAction -> showSydaNo(action.sydaNoParams)
            is RemoveWidgetsFromCacheAction -> recyclerView.updateWidgetIds(action.widgetIds)
            is ScrollWidgetToPositionAction -> recyclerView.scrollToPosition(action.position)
            is ShowPianoTemplateAction -> showPianoTemplate(action.event)
            is ShowSnackbarAction -> hostCallbacks?.showMessage(action.message)
            ResetWidgetsAction -> bindToolbarEvents()
            RefreshWidgetsAction -> {
                // Bring the bottom navigation back into view
                val layoutParams = binding.bottomNavigation.layoutParams as? CoordinatorLayout.LayoutParams
                @Suppress("UNCHECKED_CAST")
                val behavior = layoutParams?.behavior as? HideBottomViewOnScrollBehavior<View>
                // slideUp only runs when the bottom navigation uses
                // HideBottomViewOnScrollBehavior; the host translation is then reset to zero to
                // match.
                behavior?.slideUp(binding.bottomNavigation)
                hostCallbacks?.setTranslationY(0f)
            }
            is DismissWidgetsAction -> alignRecyclerPadding()
            is SmoothScrollWidgetToPositionAction -> smoothScrollTo(action.millisecondsPerInch, action.position)
        }
    }

    private fun bindToolbarEvents() {
        toolbarPresenter.show(binding.immersiveToolbar)
    }

    private fun showPianoTemplate(wrappedEvent: EventWrapper<ShowTemplate>) {
        subscribeToPianoEvents(pianoHelper.events, wrappedEvent)
        pianoHelper.show(requireActivity(), wrappedEvent)
    }

    private fun alignRecyclerPadding() {
        val recycler = recyclerView
        // An empty list has no child to align, so nothing scrolls. For example, a first child
        // bottom of 900 and an app bar bottom of 300 gives 600, scrolling the content up by 600
        // pixels.
        if (recycler.childCount > 0) {
            // Scroll so the first child ends right below the app bar
            val distance = recycler.getChildAt(0).bottom - toolbarBottom
            recycler.smoothScrollBy(0, distance)
        }
    }

    private fun smoothScrollTo(
        millisecondsPerInch: Float?,
        position: Int,
    ) {
        // A null speed leaves the speed to the list's default rather than passing one.
        if (millisecondsPerInch == null) {
            recyclerView.scrollToPositionWithSpeed(position = position)
        } else {
            recyclerView.scrollToPositionWithSpeed(
                millisecondsPerInch = millisecondsPerInch,
                position = position,
            )
        }
    }

    private fun applyNavigationBarInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Only the bottom navigation bar inset is applied as bottom padding, and any other padding
        // is reset to zero. The insets are returned unconsumed, so other views can still read
        // them.
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        view.setPadding(0, 0, 0, insets.bottom)
        return windowInsets
    }

    private val pianoHelper: PianoTemplateController
        get() = pianoHelperLazy.value

    private val toolbarPresenter: UserPopupWindow
        get() = toolbarPresenterLazy.value

    private val authenticator: PageActions
        get() = authenticatorLazy.value

    private val viewModel: HomeViewModel
        get() = viewModelLazy.value

    private val sydaNoLoader: SydaNoLoader
        get() = sydaNoLoaderLazy.value

    private fun logLoginSuccessOnce() {
        Timber.d("Login SUCCESS")
    }

    private fun logLogoutSuccess() {
        Timber.d("Logout SUCCESS")
    }

    companion object {
        fun create() = HomeFragment()
    }
}
