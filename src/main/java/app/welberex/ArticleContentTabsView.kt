/*
 * Shows an article screen made of a header widget list, a swipe-to-refresh layout, an app bar and
 * a ViewPager2 of tabs linked to a TabLayout, all driven by a WelbeRexViewModel. bind stores the
 * model and wires the refresh and app bar listeners. It then subscribes to UI events, header
 * widgets, layouts and model actions, keeping every subscription in one CompositeDisposable, and
 * only then asks the model to publish a layout. Each Layout rebuilds the pager adapter and tabs,
 * and after the pager is laid out it restores the active page and starts reporting page selections
 * back to the model.
 */
package app.welberex

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.viewpager2.widget.ViewPager2
import app.article3.ArticleViewFactory
import app.databinding2.NewsListBaseBinding
import app.extensions.addTo
import app.extensions.getViewHolderAt
import app.extensions.scrollToTop
import app.extensions.smoothScrollTo
import app.ui.nav.BaseWidgetView
import app.ui.nav.WidgetView
import app.sydano.SydaNoParams as AdWelcomeParams
import app.widget4.WidgetController
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ringpublishing.tracking.data.KeepAliveContentStatus
import timber.log.Timber
import lorbevik.SydaNoLoader
import app.welberex.ArticleContentAction as ArticleContentTabsViewModelAction
import app.welberex.WelbeRexSydaNoRequest as SydaNoRequest

class ArticleContentTabsView(
    private val articleContentViewFactory: ArticleViewFactory,
    private val binding: NewsListBaseBinding,
    private val sydaNoLoader: SydaNoLoader
) : BaseWidgetView(binding.root) {

    /**
     * Holds the state for one pager build. configureTab reads tabsNames by pager position, so it
     * needs at least as many names as there are tabViewModels.
     */
    data class Layout(
        val activeTabColor: Int,
        val activeTabIndex: Int,
        val offscreenPageLimit: Int,
        val tabsNames: List<String>,
        val tabViewModels: List<WidgetView>,
    )

    private var adapter: ArticleContentAdapter? = null
    private lateinit var viewModel: WelbeRexViewModel
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * The callback is created at construction, but it reads viewModel only when a page is
     * selected. It is registered only in restoreSelectedPage, which runs after bind has assigned
     * viewModel.
     */
    private val pageChangeCallback = createPageChangeCallback()

    private fun handleViewModelAction(action: ArticleContentTabsViewModelAction) {
        when (action) {
            is SydaNoRequest -> showSydaNo(action.params)
            ClearTabsAction -> releaseTabs()
            is ReloadContentAction -> expandAppBar()
            is ScrollToTopAction -> collapseAppBar()
            is SetSwipeRefreshVisibilityAction -> setRefreshing(action.isVisible)
        }
    }

    /**
     * On success the model receives the same height and params that were used to build the
     * content. Errors are only logged. The subscription joins disposables, so releaseTabs cancels
     * a load that is still pending.
     */
    private fun loadSydaNo(refreshHeight: Int, adInfo: AdWelcomeParams, swipeRefreshWidth: Int) {
        sydaNoLoader.createSydaNo(
            view.context, refreshHeight, sydaNoParams = adInfo, width = swipeRefreshWidth
        ).subscribe(
            { viewModel.insertAdWelcome(refreshHeight, adInfo) },
            Timber::e
        ).addTo(disposables)
    }

    private fun showSydaNo(adInfo: AdWelcomeParams) {
        // Both sizes are read when the action arrives, so they are 0 if the refresh layout has not
        // been laid out yet.
        loadSydaNo(getRefreshHeight(), adInfo, binding.swipeRefresh.width)
    }

    private fun releaseTabs() {
        binding.headerWidgetRecyclerView.release()
        // Once this runs, page selections stop reaching the model until the next
        // restoreSelectedPage. The clear below disposes every subscription, including the action
        // stream that delivered this call.
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        disposables.clear()
    }

    private fun expandAppBar() {
        binding.headerWidgetRecyclerView.scrollToPosition(0)
        binding.welbeRexAppBarLayout.scrollToTop()
    }

    private fun collapseAppBar() {
        val refreshHeight = getRefreshHeight()
        // The app bar is scrolled by the refresh layout's height. For example, a 600 px layout
        // gives offsetY = 600.
        binding.welbeRexAppBarLayout.smoothScrollTo(offsetY = refreshHeight)
    }

    private fun setTabIndicatorColor(state: Layout) {
        binding.articleTabLayout.setSelectedTabIndicatorColor(state.activeTabColor)
    }

    @SuppressLint("WrongConstant")
    private fun setLayout(state: Layout) {
        with(binding) {
            refreshContent()
            adapter = ArticleContentAdapter(articleContentViewFactory, state.tabViewModels)
            pager.adapter = adapter
            pager.offscreenPageLimit = state.offscreenPageLimit
            // The mediator creates one tab per adapter item and names each tab through
            // configureTab.
            TabLayoutMediator(articleTabLayout, pager) { tab, position -> configureTab(state, tab, position) }.attach()

            // Moves the tab indicator to the pager's current item right away. The saved active
            // index is applied later in the posted restore.
            articleTabLayout.setScrollPosition(pager.currentItem, 0f, true)
        }
        setTabIndicatorColor(state)
        setTabScrollable(viewModel.hasEnoughTabs())
        // Select the active page once the pager is laid out, then start tracking page changes
        binding.pager.post { restoreSelectedPage(binding, state, this) }
    }

    private fun configureTab(state: Layout, tab: TabLayout.Tab, position: Int) {
        val tabName = state.tabsNames[position]
        tab.text = tabName
    }

    private fun restoreSelectedPage(
        binding: NewsListBaseBinding,
        layout: Layout,
        tabsModel: ArticleContentTabsView
    ) {
        binding.pager.setCurrentItem(layout.activeTabIndex, false)
        binding.pager.registerOnPageChangeCallback(tabsModel.pageChangeCallback)
    }

    private fun setRefreshing(isRefreshing: Boolean) {
        binding.swipeRefresh.isRefreshing = isRefreshing
    }

    private fun setTabScrollable(isScrollable: Boolean) {
        // With enough tabs, MODE_AUTO lets the strip scroll. Otherwise MODE_FIXED spreads the tabs
        // across the width. The fading edge follows shouldShowTabs on its own, not isScrollable.
        val enableTabScroll = if (isScrollable) TabLayout.MODE_AUTO else TabLayout.MODE_FIXED
        binding.articleTabLayout.tabMode = enableTabScroll
        setTabsFadingEdge(viewModel.shouldShowTabs())
    }

    private fun setTabsFadingEdge(isTabsFadingEdgeVisible: Boolean) {
        binding.articleTabLayout.isHorizontalFadingEdgeEnabled = isTabsFadingEdgeVisible
    }

    private fun bindRefreshAndAppBar() = with(binding) {
        swipeRefresh.setOnRefreshListener(viewModel::refresh)
        welbeRexAppBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset -> swipeRefresh.isEnabled = verticalOffset == 0 }
        )
    }

    private fun subscribeUiEvents() {
        binding.headerWidgetRecyclerView.events
            .subscribe(viewModel::sendUiEvent, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeListItems() {
        viewModel.observeHeaderWidgetViewModels()
            .subscribe(binding.headerWidgetRecyclerView::setWidgetViewModels, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeLayout() {
        viewModel.observeLayout()
            .subscribe(::setLayout, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeViewModelActions() {
        viewModel.actionStream
            .subscribe(::handleViewModelAction, Timber::e)
            .addTo(disposables)
    }

    private fun createPageChangeCallback() = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.selectTab(position)
        }
    }

    private fun getCurrentTabView(): app.ui.nav.BaseWidgetView? {
        val currentId = binding.pager.currentItem
        // Returns null when the holder at the current item is not yet created or is not an
        // ArticleContentViewHolder. Both callers fall back on null.
        return (binding.pager.getViewHolderAt(
            currentId
        ) as? ArticleContentAdapter.ArticleContentViewHolder)?.articleContentView
    }

    private fun getRefreshHeight(): Int = binding.swipeRefresh.height

    override fun getKeepAliveStatus(): KeepAliveContentStatus? {
        return getCurrentTabView()?.getKeepAliveStatus()
    }

    override fun getWidgetViewModels(): List<WidgetController> {
        // Header widgets come first, followed by those of the visible tab, or nothing if no tab
        // view is found.
        return viewModel.headerWidgetViewModels + (
                getCurrentTabView()?.getWidgetViewModels() ?: listOf()
                )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Acts only on a switch to portrait with enough tabs. After 100 ms it forces MODE_FIXED,
        // then reapplies the scrollable mode so the strip is measured again, and finally scrolls
        // the strip back to the selected tab.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (viewModel.hasEnoughTabs()) {
                binding.articleTabLayout.postDelayed({
                    binding.articleTabLayout.tabMode = TabLayout.MODE_FIXED
                    setTabScrollable(viewModel.hasEnoughTabs())
                    binding.articleTabLayout.setScrollPosition(
                        binding.articleTabLayout.selectedTabPosition, 0f, true
                    )
                }, 100)
            }
        }
    }

    override fun bind(viewModel: WidgetView) {
        // viewModel must be an WelbeRexViewModel, otherwise this cast throws. It is assigned
        // first because every step below reads it, and publishLayout runs last, after all
        // subscriptions exist.
        this.viewModel = viewModel as WelbeRexViewModel
        bindRefreshAndAppBar()
        subscribeUiEvents()
        subscribeListItems()
        subscribeLayout()
        subscribeViewModelActions()
        (viewModel as WelbeRexViewModel).publishLayout()
    }
}
