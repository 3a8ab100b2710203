/*
 * Hosts one news section as a screen: it reads a path and optional source from its arguments,
 * hands them to a Koin-provided SectionViewModel, and renders that view model's streams into the
 * views of FragmentSectionBinding. Data flows one way through Rx streams (error screen, loading,
 * layout, toolbar icon, widgets, actions) into small setter methods. User input flows back through
 * notifyUiEvent, both from the merged view event streams and from lifecycle callbacks. All
 * subscriptions share one CompositeDisposable that is cleared in onDestroyView, and the binding
 * exists only between onCreateView and onDestroyView, so every getBinding() caller must run inside
 * that window.
 */
package section2

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.sydano.SydaNoParams as AdWelcomeParams
import ch.blick.news.fr.R
import ch.blick.news.news.container.ui.PageReference
import ch.blick.news.news.data.page.Metadata
import ch.blick.news.news.ui.immersive.behaviour.ImmersiveScrollingViewBehaviour
import ch.blick.news.news.ui.immersive.tablayout.ImmersiveTabLayout
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import app.databinding2.FragmentSectionBinding
import app.extensions.addTo
import app.extensions.getColorOrZero
import app.extensions.requestInsetsWhenAttached
import app.ui.binding.FooterAdapter
import io.piano.android.composer.model.events.ShowTemplate
import kotlin.LazyThreadSafetyMode
import app.ui.nav.ViewResumedEvent as ConfigurationChangedEvent
import app.ui.nav.MetadataSource
import app.ui.nav.NoopSink
import app.ui.nav.OverlayView2
import app.ui.nav.PageActions
import app.ui.nav.ThemeActions
import app.ui.nav.ViewDetachedEvent
import app.ui.nav.ViewPausedEvent
import app.ui.nav.ViewRefreshedEvent
import app.ui.nav.ViewShownEvent
import app.ui.nav.ViewStartedEvent
import app.ui.nav.listenScreenResult as observeNavigationBack
import piano.PianoTemplateController
import ui.userpopup.UserPopupWindow
import orientation.OrientationMode
import app.ui.toolbar.ToolbarFadeScrollListener
import piano.PianoTemplateEvent
import app.toolbar.UserToolbarIconLayout
import app.ui.extensions.applyToolbarLayout
import app.ui.extensions.setTransparency as applyTransparency
import app.ui.extensions.bindTranslationListener
import app.ui.extensions.clearScrollFlags
import app.ui.extensions.setMenuItemIcon
import app.ui.extensions.setScrollFlags
import lorbevik.SydaNoLoader
import app.widget4.WidgetController as WidgetModel
import app.extensions.isTitleCentered
import app.extensions.setNavigationIconTint
import org.koin.androidx.viewmodel.ext.android.getViewModel
import section2.ToolbarItemClickEvent as ToolbarItemClickEventAlias

class SectionFragment :
    org.koin.androidx.scope.ScopeFragment(), MetadataSource {

    /**
     * Non-null only between onCreateView and onDestroyView; read through getBinding(), which
     * throws outside that span.
     */
    private var binding: FragmentSectionBinding? = null
    /**
     * Holds the current Piano template subscription so the next template show can remove it from
     * disposables before subscribing again.
     */
    private var pianoEventsDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    companion object {

        /**
         * Puts the path and the possibly null source into the arguments bundle; the view model
         * later reads both back from there, so a fragment created without this factory has no
         * path.
         */
        fun newInstance(path: String, source: PageReference.Source?): SectionFragment =
            SectionFragment().apply {
                this.arguments = androidx.core.os.bundleOf(
                    "path" to path,
                    "source" to source
                )
            }

        /**
         * An absent or null "path" entry ends in a RuntimeException rather than a null path.
         */
        fun Bundle.getPath(): String = this.getString("path", null)
            ?: throw RuntimeException("Cannot start a SectionFragment without a path")

        /**
         * From API 34 the typed getSerializable overload is used; older versions cast the untyped
         * result with as?, so a value of another type reads as null instead of throwing.
         */
        fun Bundle.getSource(): PageReference.Source? = if (Build.VERSION.SDK_INT >= 34) {
            this.getSerializable("source", PageReference.Source::class.java)
        } else {
            this.getSerializable("source") as? PageReference.Source
        }
    }

    /**
     * The lazies resolved from scope are created on first use, so nothing is looked up from Koin
     * until a method needs it.
     */
    private val authenticatorLazy = lazy<PageActions>(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get(PageActions::class, null, null)
    }

    /**
     * One composite for every subscription in this fragment; onDestroyView calls clear() rather
     * than dispose(), which in RxJava leaves the composite usable for the next view.
     */
    private val disposablesLazy = lazy { io.reactivex.rxjava3.disposables.CompositeDisposable() }
    /**
     * A single listener instance, returned by scrollBehaviour(), so removeOnScrollListener can
     * find and drop the same object that addOnScrollListener registered.
     */
    private val toolbarAlphaListenerLazy = lazy { createAlphaListener() }

    private val templateRouterLazy = lazy<PianoTemplateController>(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get(PianoTemplateController::class, null, null)
    }
    private val toolbarVisibilityLazy = lazy<UserPopupWindow>(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get(UserPopupWindow::class, null, null)
    }

    /**
     * VIEW MODEL
     */
    private val viewModelLazy =
        lazy<SectionViewModel>(mode = LazyThreadSafetyMode.NONE) {
            // Passes the arguments' path and source as Koin parameters; requireArguments() throws
            // if the fragment has no arguments, and getPath() throws if the path is missing.
            getViewModel<SectionViewModel>(
                null,
                { this },
                null,
                { org.koin.core.parameter.parametersOf(requireArguments().getPath(), requireArguments().getSource()) },
            )
        }

    private val sydaNoLoaderLazy = lazy<SydaNoLoader>(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get(SydaNoLoader::class, null, null)
    }

    private val viewModel: SectionViewModel get() = viewModelLazy.value
    private val disposables: io.reactivex.rxjava3.disposables.CompositeDisposable get() = disposablesLazy.value
    private val authenticator: PageActions get() = authenticatorLazy.value
    private val sydaNoLoader: SydaNoLoader get() = sydaNoLoaderLazy.value

    private fun getBinding(): FragmentSectionBinding = binding!!
    /**
     * Null when the fragment is detached or the activity does not implement OverlayView2; callers
     * use ?. so overlay updates are then skipped.
     */
    private fun getOverlay(): OverlayView2? = this.activity as? OverlayView2
    private fun getThemeController(): ThemeActions? = activity as? ThemeActions
    private fun getTemplateRouter(): PianoTemplateController = templateRouterLazy.value
    private fun getToolbarVisibility(): UserPopupWindow = toolbarVisibilityLazy.value
    private fun getWidgetRecycler(): WidgetRecyclerView = getBinding().sectionWidgetRecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        return FragmentSectionBinding.inflate(inflater, container, false).also { b ->
            binding = b
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The recycler cleanup runs before binding is cleared, since getWidgetRecycler() goes
        // through getBinding().
        getWidgetRecycler().removeOnScrollListener(scrollBehaviour())
        getWidgetRecycler().release()
        // After this, any getBinding() call throws, so every subscription that touches views is
        // disposed on the next line; a late emission between here and clear() would crash.
        binding = null

        disposables.clear()
        viewModel.onViewDestroyed()
    }

    /**
     * MetadataSource callers always get the view model's current metadata, which may be null.
     */
    override val metadata: Metadata? get() = viewModel.getMetadata()

    override fun onHiddenChanged(hidden: Boolean) {
        // A fragment being removed reports no shown or paused events.
        if (isRemoving) return
        if (hidden) {
            viewModel.notifyUiEvent(ViewPausedEvent)
        } else {
            // Registers the navigation-back result listener again on every show, routing results
            // to viewModel.onNavigationBack.
            observeNavigationBack(viewModel::onNavigationBack)

            val screenConfiguration = viewModel.getCurrentLayout().screenConfiguration
            getThemeController()?.applyConfiguration(screenConfiguration)
            // Only in immersive mode is the status bar lightness restored from the scroll
            // listener's last alpha, because other modes do not apply the fade.
            if (screenConfiguration == OrientationMode.IMMERSIVE) {
                notifyAlpha(scrollBehaviour().lastAlpha)
            }
            viewModel.notifyUiEvent(ViewShownEvent(getVisibleWidgetViewModels()))
        }
        // Runs for both hidden and shown, after the matching UI event has been sent.
        viewModel.onHiddenChanged(hidden)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        viewModel.onPipModeChanged(isInPictureInPictureMode)
    }

    override fun onResume() {
        super.onResume()
        // The lifecycle callbacks report events only while the fragment is visible and not being
        // removed, so a hidden fragment stays silent through resume, start, pause and stop.
        if (!isHidden && !isRemoving) {
            viewModel.notifyUiEvent(ViewRefreshedEvent)
        }
    }

    override fun onStart() {
        super.onStart()
        if (!isHidden && !isRemoving) {
            viewModel.notifyUiEvent(ViewStartedEvent(getVisibleWidgetViewModels()))
        }
    }

    override fun onPause() {
        super.onPause()
        if (!isHidden && !isRemoving) {
            viewModel.notifyUiEvent(ViewDetachedEvent)
        }
    }

    override fun onStop() {
        super.onStop()
        if (!isHidden && !isRemoving) {
            // onStop sends NoopSink as its event.
            viewModel.notifyUiEvent(NoopSink)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Views are configured first and the streams subscribed afterwards;
        // viewModel.onViewCreated is called only after every subscription is registered.
        setupCollapsingToolbar()
        getThemeController()?.applyConfiguration(OrientationMode.DEFAULT)

        // Sets the selected bottom item without firing the click listener, so restoring the
        // selection sends no navigation event to the view model.
        selectBottomNavigationItem()
        setupToolbar()
        setupErrorScreen()
        setupRefresh()
        setupRevealView()

        subscribeToErrorScreen()
        subscribeToLoading()
        subscribeToLayout()
        subscribeToToolbarIcon()
        subscribeToViewModelActions()
        subscribeToWidgets()
        subscribeToUiEvents()

        viewModel.onViewCreated()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Sends ViewResumedEvent, imported here as ConfigurationChangedEvent, and does so whether
        // or not the fragment is hidden.
        viewModel.notifyUiEvent(ConfigurationChangedEvent)
    }

    private fun subscribeToErrorScreen() {
        // Each subscribe helper logs stream errors with Timber only; an error ends that stream,
        // and the view stays as it was last set.
        viewModel.observeErrorScreenVisible()
            .subscribe(::setIsErrorScreenVisible) {
                timber.log.Timber.e(it)
            }.addTo(disposables)
    }

    private fun subscribeToLoading() {
        viewModel.observeLoadingVisible()
            .subscribe(::setIsLoadingVisible) {
                timber.log.Timber.e(it)
            }.addTo(disposables)
    }

    private fun subscribeToLayout() {
        viewModel.getLayoutEvents()
            .subscribe(::setLayout) {
                timber.log.Timber.e(it)
            }.addTo(disposables)
    }

    private fun subscribeToWidgets() {
        viewModel.getWidgetViewModels()
            .subscribe(getWidgetRecycler()::setWidgetViewModels) {
                timber.log.Timber.e(it)
            }.addTo(disposables)
    }

    private fun subscribeToToolbarIcon() {
        viewModel.getLayoutState()
            .subscribe(::setUserToolbarIconLayout) {
                timber.log.Timber.e(it)
            }.addTo(disposables)
    }

    private fun subscribeToViewModelActions() {
        viewModel.getActionEvents()
            .subscribe(::handleViewModelAction) {
                timber.log.Timber.e(it)
            }.addTo(disposables)
    }

    private fun subscribeToUiEvents() {
        // Five view event sources feed one handler; mergeArray ends the merged stream on the first
        // error from any source, which stops all five.
        io.reactivex.rxjava3.core.Observable.mergeArray(
            getBinding().sectionImmersiveTabLayout.getEvents(),
            getBinding().sectionImmersiveToolbar.events,
            getBinding().sectionBottomNavigationView.events,
            getWidgetRecycler().events,
            getToolbarVisibility().events(),
        ).subscribe(viewModel::notifyUiEvent) {
            timber.log.Timber.e(it)
        }.addTo(disposables)
    }

    private fun subscribeToPianoEvents(
        showTemplateEvents: io.reactivex.rxjava3.core.Observable<PianoTemplateEvent>,
        showTemplate: io.piano.android.composer.model.Event<ShowTemplate>,
    ) {
        // CompositeDisposable.remove also disposes the removed subscription, so the previous
        // template's router events stop being forwarded.
        pianoEventsDisposable?.let { disposables.remove(it) }
        showTemplateEvents.subscribe({
            // Subscribed on each template show; the previous subscription to the router events
            // is disposed first, so only the latest template is forwarded.
            viewModel.sendPianoTemplate(it, showTemplate)
        }, {
            timber.log.Timber.e(it)
        }).also { pianoEventsDisposable = it }.addTo(disposables)
    }

    private fun setupRefresh() {
        // A pull-to-refresh gesture is forwarded as HomeClickedEvent.
        getBinding().sectionSwipeRefreshLayout.setOnRefreshListener(::onRefresh)
    }

    private fun onRefresh() {
        viewModel.notifyUiEvent(HomeClickedEvent)
    }

    private fun selectBottomNavigationItem() {
        getBinding().sectionBottomNavigationView.setSelectedItemWithoutTriggeringClickListener(
            viewModel.getSelectedBottomNavigationItem()
        )
    }

    private fun setupToolbar() {
        getBinding().sectionToolbar.apply {
            isTitleCentered = true
            inflateMenu(R.menu.news_section_fragment)
            setTitleTextAppearance(this.context, R.style.SectionToolbarTextStyle)
            setOnMenuItemClickListener(::onMenuItemClick)
            // The back-arrow navigation icon is added only when the view model reports an internal
            // source; clicking it sends SettingsOpenedEvent.
            if (viewModel.isInternalSource()) {
                setNavigationIcon(R.drawable.abc_ic_ab_back_material)
                setNavigationIconTint(context.getColorOrZero(R.color.toolbar_icon_color))
                setNavigationOnClickListener(::onReloadClick)
            }
        }
    }

    private fun setupErrorScreen() {
        getBinding().sectionErrorScreen.setOnReloadClickListener {
            // A reload click on the error screen is forwarded as DrawerOpenedEvent.
            viewModel.notifyUiEvent(DrawerOpenedEvent)
        }
    }

    /**
     * Returns true to mark the menu click as handled, after forwarding the item id to the view
     * model.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean = true.also {
        viewModel.notifyUiEvent(ToolbarItemClickEventAlias(item.itemId))
    }

    private fun onReloadClick(view: View) {
        viewModel.notifyUiEvent(SettingsOpenedEvent)
    }

    private fun setupCollapsingToolbar() {
        getBinding().sectionCollapsingToolbarLayout.apply {
            // Removes any window insets listener from the collapsing toolbar
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(this, null)
        }
    }

    private fun setupRevealView() {
        // Adds an invisible zero-size view to the coordinator; whenever its translation changes,
        // the same value is applied to the overlay's translationY.
        View(requireContext()).also {
            getBinding().sectionCoordinatorLayout.addView(it, CoordinatorLayout.LayoutParams(0, 0))
        }.bindTranslationListener {
            getOverlay()?.setTranslationY(it)
        }
    }

    private fun setIsErrorScreenVisible(isErrorScreenVisible: Boolean) {
        getBinding().sectionErrorScreen.visibility = if (isErrorScreenVisible) View.VISIBLE else View.GONE
    }

    private fun setIsLoadingVisible(isLoadingVisible: Boolean) {
        getBinding().sectionLoadingContainerFrameLayout.visibility =
            if (isLoadingVisible) View.VISIBLE else View.GONE
    }

    /**
     * Applies one Layout emission: insets handling, theme configuration, toolbar, gradient, app
     * bar and tab visibility, then the scrolling behaviour and immersive fade.
     */
    private fun setLayout(layout: Layout) {
        updateWidgetRecyclerPadding(layout.isToolbarVisible)
        getThemeController()?.applyConfiguration(layout.screenConfiguration)

        getBinding().sectionToolbar.apply {
            title = layout.title
            visibility = if (layout.isToolbarVisible) View.VISIBLE else View.GONE
        }
        getBinding().sectionImmersiveToolbarGradientBackgroundView.visibility =
            if (layout.isImmersiveToolbarGradientVisible) View.VISIBLE else View.GONE
        getBinding().sectionAppBarLayout.visibility =
            if (layout.topNavigation.isVisible) View.VISIBLE else View.GONE
        getBinding().sectionImmersiveToolbar.apply {
            visibility = if (layout.isImmersiveToolbarVisible) View.VISIBLE else View.GONE
            setRalbeDorLogoVisible(layout.isRalbeDorLogoVisible)
        }
        // Tabs are set on every layout, even when the app bar holding the tabs is hidden.
        getBinding().sectionImmersiveTabLayout.setTabs(layout.topNavigation.tabs)

        getBinding().sectionSwipeRefreshLayout.apply {
            layoutParams.let {
                if (it is CoordinatorLayout.LayoutParams) {
                    // The behaviour is replaced on each layout; reassigning layoutParams asks the
                    // view to re-layout with the new behaviour.
                    it.behavior = createAppBarBehavior(layout.screenConfiguration, layout.isToolbarVisible)
                    layoutParams = it
                } else {
                    timber.log.Timber.d("Unable to update LayoutParams since the class is not matching: ${layoutParams}")
                }
            }
        }

        // The listener is always removed before it may be added again, so it is registered at most
        // once however often setLayout runs.
        getWidgetRecycler().removeOnScrollListener(scrollBehaviour())

        // With the immersive toolbar hidden, alpha is left untouched; in non-immersive modes the
        // toolbar is made fully opaque.
        if (layout.isImmersiveToolbarVisible) {
            if (layout.screenConfiguration == OrientationMode.IMMERSIVE) {
                getWidgetRecycler().addOnScrollListener(scrollBehaviour())
                setImmersiveAlpha(scrollBehaviour().lastAlpha)
            } else {
                setImmersiveAlpha(1f)
            }
        }
    }

    private fun setUserToolbarIconLayout(layout: UserToolbarIconLayout) {
        getBinding().sectionToolbar.setMenuItemIcon(R.id.ic_user_menu, layout)
        getBinding().sectionImmersiveToolbar.applyToolbarLayout(layout)
    }

    private fun updateWidgetRecyclerPadding(isToolbarVisible: Boolean) {
        getWidgetRecycler().let {
            // Installing a new listener replaces the previous one, and isToolbarVisible is
            // captured as it was when setLayout ran.
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(it) { view, windowInsets ->
                // 7 selects the system bar insets
                val insets = windowInsets.getInsets(7)
                // Example: a top inset of 24px and a bottom inset of 48px give the recycler 48px
                // of bottom padding and, when the toolbar is visible, the toolbar a 24px top
                // margin.
                view.setPadding(0, 0, 0, insets.bottom)
                if (isToolbarVisible) {
                    val sectionToolbar = getBinding().sectionToolbar
                    val params = sectionToolbar.layoutParams as? ViewGroup.MarginLayoutParams
                    if (params == null) {
                        timber.log.Timber.d(
                            "Unable to update LayoutParams since the class is not matching: ${sectionToolbar.layoutParams}"
                        )
                    } else {
                        params.topMargin = insets.top
                        sectionToolbar.layoutParams = params
                    }
                }
                // The insets are returned unconsumed, so the recycler's children still receive
                // them.
                windowInsets
            }
        }
        // Requests an insets pass so the newly installed listener runs even if insets were already
        // dispatched.
        getWidgetRecycler().requestInsetsWhenAttached()
    }

    private fun createAppBarBehavior(
        screenConfiguration: OrientationMode,
        isToolbarVisible: Boolean,
    ): AppBarLayout.ScrollingViewBehavior {
        // The immersive behaviour is used whenever the standard toolbar is visible or the mode is
        // IMMERSIVE; only the remaining cases get the stock AppBarLayout behaviour.
        return if (isToolbarVisible || screenConfiguration == OrientationMode.IMMERSIVE) {
            ImmersiveScrollingViewBehaviour(requireContext())
        } else {
            AppBarLayout.ScrollingViewBehavior(requireContext(), null)
        }
    }

    private fun submitWidgets(widgetIds: List<String>) {
        getWidgetRecycler().updateWidgetIds(widgetIds)
    }

    private fun scrollToPosition(position: Int) {
        getWidgetRecycler().scrollToPosition(position)
    }

    private fun showTemplate(showTemplate: io.piano.android.composer.model.Event<ShowTemplate>) {
        // Subscribes to router events before calling show, so events emitted while the template
        // opens are already forwarded.
        subscribeToPianoEvents(getTemplateRouter().events, showTemplate)
        getTemplateRouter().show(requireActivity(), showTemplate)
    }

    private fun showMessage(message: String) {
        getOverlay()?.showMessage(message)
    }

    private fun setupBottomNavigation() {
        // Anchors the popup to the standard toolbar when it is visible, otherwise to the immersive
        // toolbar; when neither is visible nothing is shown.
        when {
            getBinding().sectionToolbar.visibility == View.VISIBLE ->
                getToolbarVisibility().show(getBinding().sectionToolbar)
            getBinding().sectionImmersiveToolbar.visibility == View.VISIBLE ->
                getToolbarVisibility().show(getBinding().sectionImmersiveToolbar)
            else -> Unit
        }
    }

    private fun updateBottomBarVisibility() {
        getBinding().sectionBottomNavigationView.let {
            // slideUp is called only when the bottom bar's CoordinatorLayout behaviour is a
            // HideBottomViewOnScrollBehavior; any other params or behaviour skip it, while the
            // overlay translation is still reset to 0.
            it.layoutParams.let { layoutParams -> (layoutParams as? CoordinatorLayout.LayoutParams)?.behavior }.let { behavior ->
                (behavior as? HideBottomViewOnScrollBehavior<View>)
            }?.slideUp(
                it
            )
        }
        getOverlay()?.setTranslationY(0f)
    }

    private fun scrollWidgetsToTop() {
        // Example: a first child with bottom 900 under an app bar with bottom 200 scrolls by 700,
        // bringing that child's bottom up to the app bar's bottom; with no children nothing
        // scrolls.
        if (getWidgetRecycler().childCount > 0) {
            val scrollTo = getWidgetRecycler().getChildAt(0).bottom - getToolbarBottom()
            getWidgetRecycler().smoothScrollBy(0, scrollTo)
        }
    }

    private fun smoothScrollWidgets(speed: Float?, position: Int) {
        // A null speed lets scrollToPositionWithSpeed use its own default speed.
        if (speed == null) {
            getWidgetRecycler().scrollToPositionWithSpeed(position = position)
        } else {
            getWidgetRecycler().scrollToPositionWithSpeed(speed, position)
        }
    }

    private fun getToolbarBottom(): Int = getBinding().sectionAppBarLayout.bottom

    private fun getVisibleWidgetViewModels(): List<WidgetModel> =
        getWidgetRecycler().visibleWidgetViewModels

    private fun loginWithCase(loginCase: String, metadata: Metadata?, event: String) {
        // The action's source string is passed to openLogin as the event argument.
        authenticator
            .openLogin(requireActivity(), loginCase, metadata, event)
            .subscribe(::logLoginSuccess) {
                timber.log.Timber.e(it)
            }.addTo(disposables)
    }

    private fun logLoginSuccess() {
        timber.log.Timber.d("Login SUCCESS")
    }

    private fun showPianoLogin(metadata: Metadata?, pianoTemplateEvent: PianoTemplateEvent) {
        authenticator
            .openPianoTemplate(requireActivity(), metadata ?: return timber.log.Timber.e("No section metadata for the Piano login"), pianoTemplateEvent)
            .subscribe(viewModel::onLoginFromPianoSuccess) {
                timber.log.Timber.e(it)
            }.addTo(disposables)
    }

    private fun showLogin(metadata: Metadata?, event: String) {
        // Same null-metadata guard as showPianoLogin; only the success log differs on completion.
        authenticator
            .openWithTitle(requireActivity(), metadata ?: return timber.log.Timber.e("No section metadata for the login"), event)
            .subscribe(::logLogin) {
                timber.log.Timber.e(it)
            }.addTo(disposables)
    }

    private fun showLogout() {
        authenticator
            .logout(requireActivity())
            .subscribe(::logLogout) {
                timber.log.Timber.e(it)
            }.addTo(disposables)
    }

    private fun stopRefreshing() {
        getBinding().sectionSwipeRefreshLayout.isRefreshing = false
    }

    private fun logLogin() {
        timber.log.Timber.d("Login SUCCESS")
    }

    private fun logLogout() {
        timber.log.Timber.d("Logout SUCCESS")
    }

    private fun loadSydaNo(height: Int, offsetTop: Int?, sydaNoParams: AdWelcomeParams, width: Int) {
        // On success the view model is told the height and params that were used; a failure is
        // only logged, so the view model receives no load callback for it.
        sydaNoLoader
            .createSydaNo(requireContext(), height, offsetTop, sydaNoParams, width)
            .subscribe({
                viewModel.onSydaNoLoaded(height, sydaNoParams)
            }, {
                timber.log.Timber.e(it)
            }).addTo(disposables)
    }

    private fun showSydaNo(sydaNoParams: AdWelcomeParams) {
        // The height is measured from the app bar bottom to the bottom navigation top, and the
        // width is that of the swipe refresh layout, so both are read from the current layout
        // positions.
        val toolbarBottom = getToolbarBottom()
        loadSydaNo(
            viewModel.calculateSydaNoHeight(toolbarBottom, getBinding().sectionBottomNavigationView.top),
            viewModel.calculateSydaNoOffsetTop(toolbarBottom),
            sydaNoParams,
            getBinding().sectionSwipeRefreshLayout.width,
        )
    }

    /**
     * Maps each view model action to one view-side method; several action names lead to methods
     * that act on other views, for example RefreshAction brings back the bottom bar and
     * OpenSearchAction stops the refresh spinner.
     */
    private fun handleViewModelAction(action: SectionAction) {
        when (action) {
            RefreshAction -> updateBottomBarVisibility()
            is RemoveWidgetsFromWidgetRecyclerViewCacheAction -> submitWidgets(action.widgetIds)
            BackPressedAction -> setupBottomNavigation()
            is ShowSydaNoAction -> showSydaNo(action.sydaNoParams)
            OpenSearchAction -> stopRefreshing()
            is GoToLoginAction -> loginWithCase(action.loginCase, action.metadata, action.source)
            is CloseAction -> getTemplateRouter().close()
            is ShowTemplateAction -> showTemplate(action.showTemplate)
            is ScrollWidgetRecyclerViewToPositionAction -> scrollToPosition(action.position)
            is SmoothScrollWidgetRecyclerViewToPositionAction -> smoothScrollWidgets(
                action.millisecondsPerInch,
                action.position,
            )

            is ShowSnackbarAction -> showMessage(action.message)

            // ClearHistoryAction starts the logout flow.
            ClearHistoryAction -> showLogout()
            is GoToLoginFromPianoAction -> showPianoLogin(
                action.metadata,
                action.pianoTemplateEvent,
            )

            is GoToLoginFromSectionAction -> showLogin(action.metadata, action.title.orEmpty())
            is RetryAction -> scrollWidgetsToTop()
            is UpdateFooterStateAction -> setWidgetIconLayout(action.footerState)
        }
    }

    /**
     * Every alpha change reported by the scroll listener goes through setImmersiveAlpha, so the
     * fade and the status bar stay in step.
     */
    private fun createAlphaListener(): ToolbarFadeScrollListener = object : ToolbarFadeScrollListener() {
        override fun onAlphaChanged(alpha: Float) {
            setImmersiveAlpha(alpha)
        }
    }

    private fun setImmersiveAlpha(alpha: Float) {
        getBinding().sectionImmersiveToolbarGradientBackgroundView.applyTransparency(alpha)
        getBinding().sectionImmersiveToolbar.setTransparency(alpha)
        getBinding().sectionImmersiveTabLayout.setTransparency(alpha)
        notifyAlpha(alpha)
        // While partly transparent the collapsing toolbar has its scroll flags cleared; once fully
        // opaque at alpha 1 they are set again.
        if (alpha < 1) {
            getBinding().sectionCollapsingToolbarLayout.clearScrollFlags()
        } else {
            getBinding().sectionCollapsingToolbarLayout.setScrollFlags()
        }
    }

    private fun notifyAlpha(alpha: Float) {
        // Example: alpha 0.4 gives a dark status bar (false), while alpha 0.6 or 1 gives a light
        // one; 0.5 itself counts as not light.
        getThemeController()?.setStatusBarLight(alpha > 0.5f)
    }

    private fun setWidgetIconLayout(footerState: FooterAdapter.FooterState) {
        getWidgetRecycler().setFooterState(footerState)
    }

    private fun scrollBehaviour() = toolbarAlphaListenerLazy.value

    /**
     * Emitted by getLayoutEvents and consumed whole by setLayout; each Boolean drives the
     * visibility of one view.
     */
    data class Layout(
        val isRalbeDorLogoVisible: Boolean,
        val isImmersiveToolbarGradientVisible: Boolean,
        val isImmersiveToolbarVisible: Boolean,
        val isToolbarVisible: Boolean,
        val screenConfiguration: OrientationMode,
        val title: String?,
        val topNavigation: TopNavigation,
    ) {
        /**
         * isVisible controls the whole app bar, and the tabs are passed to the immersive tab
         * layout.
         */
        data class TopNavigation(
            val isVisible: Boolean,
            val tabs: List<ImmersiveTabLayout.Tab>,
        )
    }

}
