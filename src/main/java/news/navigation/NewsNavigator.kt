/*
 * Shows screens for one container activity: some inside its fragment container, some handed to an
 * ActivityNavigator, and URLs either in a web view fragment or in the system browser. Most
 * in-container screens use one transaction shape: the transaction and the current fragment go to
 * replaceFragment, the new fragment is added under a tag, and the entry is pushed under that same
 * name. goToPath depends on that shared name to find a screen already shown and pop back to it.
 * The two start-screen methods run their first commit at once with executePendingTransactions, so
 * the next screen is stacked on top of the start screen.
 */
package news.navigation

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.article2.ArticleFragment
import app.ralbedor.offer.RalbeDorOfferPageFragment
import app.di.koin.KoinServiceLocator
import app.hero.PathClassifier
import app.hero.PathClassifier.PageType
import app.home.HomeFragment
import app.inappbrowser.InAppBrowserFragment
import app.menu2.MenuFragment
import app.screen.mapping.ScreenResultMapper
import app.ui.extensions.animateFade
import app.ui.extensions.animateSlide
import app.ui.extensions.replaceFragment
import app.ui.listeners.SearchFragment
import app.ui.nav.ActivityNavigator
import app.ui.nav.AnalyticsActions
import app.ui.nav.AppComponents
import app.ui.nav.MetadataSource
import app.ui.nav.NavigationActions
import app.ui.nav.setScreenResult
import app.urlcheck.UrlExclusionChecker
import action.DossierFragment
import cydevo.presenter.CydeVoFragment
import okhttp3.HttpUrl
import browser.BrowserLoopException
import browser.openInSystemBrowser
import ch.blick.news.cydevo.domain.CydeVoMetadata
import ch.blick.news.news.container.ui.NewsContainerActivity
import ch.blick.news.news.container.ui.PageReference
import ch.blick.news.news.data.page.Metadata
import changesubscription.ChangeSubscriptionFragment
import commenting.CommentingFragment
import logging.Logger
import app.sydano.PathMetadataFactory as MetadataProvider
import tallelin.ui.TallelinFragment
import section2.SectionFragment

/**
 * Every fragment transaction targets the container with id contentViewId, and currentFragment
 * reads that same container, so both must refer to the same view.
 */
internal class
NewsNavigator(
    private val blickScreenResultMapper: ScreenResultMapper,
    private val contentViewId: Int,
    private val httpUrlChecker: UrlExclusionChecker,
    private val newsAppNavigator: ActivityNavigator,
    private val newsConfiguration: AppComponents,
    private val newsContainerActivity: NewsContainerActivity,
    private val newsTracker: AnalyticsActions, // Tracking
    private val pathTypeProvider: PathClassifier
) : NavigationActions {

    // Resolved from Koin on first access, and only openArticleAt reads it.
    private val metadataProvider: MetadataProvider by KoinServiceLocator.injectLazy(MetadataProvider::class.java)
    // Read from the activity on each access instead of being cached in a field.
    private val fragmentManager: FragmentManager
        get() = newsContainerActivity.supportFragmentManager

    // Evaluated at each use, so when it is passed to replaceFragment it is still the screen being
    // covered, because the new fragment is not yet added; null when the container is empty.
    private val currentFragment: Fragment?
        get() = fragmentManager.findFragmentById(contentViewId)

    override fun goBack() {
        newsTracker.onMessage("NewsNavigator: Go to previous screen")
        // Runs before the pop so currentFragment still resolves to the screen being left and that
        // screen gets its result, not the one beneath it.
        dismissCurrentFragment()
        fragmentManager.popBackStack()
    }

    override fun shareApp(applicationPackageName: String, message: String) {
        newsTracker.onMessage("NewsNavigator: Go to ApplicationToShare")
        newsAppNavigator.shareToApp(
            activity = newsContainerActivity,
            applicationPackageName = applicationPackageName,
            message = message
        )
    }

    override fun openHome() {
        newsTracker.onMessage("NewsNavigator: Go to user profile")
        // Goes through goToBrowser, so the URL checker decides between system and in-app browser.
        goToBrowser(newsConfiguration.environment.getText())
    }

    override fun openSearch() {
        newsTracker.onMessage("NewsNavigator: Go to Blick Plus offer page")
        val fragment = RalbeDorOfferPageFragment()
        fragmentManager.beginTransaction().apply {
            // The tag and back-stack name are both "/ralbedor/abos", so a later
            // goToPath("/ralbedor/abos") finds this fragment by tag and pops back to it instead of
            // adding another.
            replaceFragment(animateFade(this), currentFragment).apply {
                add(
                    contentViewId,
                    fragment,
                    "/ralbedor/abos"
                )
                addToBackStack("/ralbedor/abos")
                commit()
            }
        }
    }

    override fun openSettings() {
        newsTracker.onMessage("NewsNavigator: Go to settings start screen")
        newsAppNavigator.openSearch(newsContainerActivity)
    }

    override fun openLogin() {
        newsTracker.onMessage("NewsNavigator: Go to Change Subscription")
        val fragment = ChangeSubscriptionFragment.newInstance()
        fragmentManager.beginTransaction().apply {
            // Same shape as the offer page, with a slide instead of a fade; the fixed tag means
            // each call adds one more back-stack entry with the same name.
            replaceFragment(animateSlide(this), currentFragment).apply {
                add(
                    contentViewId,
                    fragment,
                    "ChangeSubscriptionFragment"
                )
                addToBackStack("ChangeSubscriptionFragment")
                commit()
            }
        }
    }

    override fun openMenu() {
        newsTracker.onMessage("NewsNavigator: Go to settings push notification")
        newsAppNavigator.openNotifications(newsContainerActivity)
    }

    override fun openTopics() {
        newsTracker.onMessage("NewsNavigator: Go to Google Play Subscriptions")
        newsAppNavigator.openHome(newsContainerActivity)
    }

    override fun openSearchQuery(query: String) {
        newsTracker.onMessage("NewsNavigator: Go to search")
        // The tag "/search" looks like a path, so goToPath("/search") returns to this screen while
        // it exists.
        val fragment = SearchFragment.createWithQuery(query)
        fragmentManager.beginTransaction().apply {
            replaceFragment(animateSlide(this), currentFragment).apply {
                add(
                    contentViewId,
                    fragment,
                    "/search"
                )
                addToBackStack("/search")
                commit()
            }
        }
    }

    override fun openDiscussion(discussionTypeId: Long, metadata: Metadata) {
        newsTracker.onMessage("NewsNavigator: Go to Commenting")
        val fragment = CommentingFragment.newInstance(discussionTypeId, metadata)
        fragmentManager.beginTransaction().apply {
            replaceFragment(animateSlide(this), currentFragment).apply {
                add(
                    contentViewId,
                    fragment,
                    "CommentingFragment"
                )
                addToBackStack("CommentingFragment")
                commit()
            }
        }
    }

    override fun openArticle(articleId: String, sourceWidgetId: String?) {
        // If no fragment supplies metadata, nothing opens and only a warning is logged; the
        // tracker message below is skipped too.
        val metadata = findCurrentMetadata()
        if (metadata == null) {
            Logger.logger.warn("Unable to open Bites Fastlane because current metadata is null")
            return
        }

        newsTracker.onMessage(
            message = "NewsNavigator: Go to Bites Fastlane articleId=${articleId}, sourceWidgetId=${sourceWidgetId}"
        )

        openCydeVoScreen(
            articleId = articleId,
            metadata = metadata,
            sourceWidgetId = sourceWidgetId
        )
    }

    override fun openPage(pageReference: PageReference?) {
        newsTracker.onMessage("NewsNavigator: Go to initialization")
        newsAppNavigator.openPage(
            activity = newsContainerActivity,
            pageReference = pageReference
        )
    }

    override fun goToBrowser(httpUrl: HttpUrl, referrer: String?) {
        newsTracker.onMessage("NewsNavigator: Go to Browser url=$httpUrl")
        // getBrowserType chooses the browser and openBrowserByType acts on it.
        openBrowserByType(
            getBrowserType(httpUrl), httpUrl, referrer
        )
    }

    override fun goToPath(path: String, source: PageReference.Source?, withAnimation: Boolean) {
        newsTracker.onMessage("NewsNavigator: Navigate to path=$path")

        // If the path has already been added to the stack navigate directly to this matching place
        if (fragmentManager.findFragmentByTag(path) != null) {
            dismissCurrentFragment()
            fragmentManager.popBackStackImmediate(path, 0)
            return
        }
        // Pages whose type createFragmentForPath does not map give null; only a warning is logged
        // and the stack is unchanged.
        val newFragment = createFragmentForPath(path, source)
        if (newFragment == null) {
            Logger.logger.warn(
                "Unable to open the following path because type is not recognized: $path"
            )
            return
        }
        fragmentManager.beginTransaction().apply {
            // The animation is optional here, so the bare transaction is passed to replaceFragment
            // when withAnimation is false.
            if (withAnimation) animateSlide(this)
            replaceFragment(this, currentFragment).apply {
                add(
                    contentViewId,
                    newFragment,
                    path
                )
                addToBackStack(path)
            }
            commit()
        }
    }

    override fun openWeather() {
        newsTracker.onMessage("NewsNavigator: Go to Debug Screen")
        newsAppNavigator.openSettings(newsContainerActivity)
    }

    override fun openArticleAt(articleId: String, startScreenPath: String) {
        newsTracker.onMessage(
            message = "NewsNavigator: Go to Bites Fastlane preloading start screen articleId=${articleId}, startScreenPath=${startScreenPath}"
        )

        // Create a new fragment based on path
        val newFragment: Fragment = createFragmentForPath(startScreenPath)
            ?: HomeFragment.create()
        // Put the start screen underneath the Bites Fastlane screen
        fragmentManager.beginTransaction().apply {
            // Plain replace with no animation puts the start screen in the container, with tag and
            // back-stack name both startScreenPath.
            replace(
                /* containerViewId = */ contentViewId,
                /* fragment = */ newFragment,
                /* tag = */ startScreenPath
            )
            addToBackStack(startScreenPath)
            commit()
        }

        // Makes the commit run at once, so currentFragment in openCydeVoScreen is the start screen
        // and the new screen is stacked above it; metadata comes from the provider for
        // startScreenPath, not from findCurrentMetadata.
        fragmentManager.executePendingTransactions()
        // Perform Bites Fastlane navigation
        openCydeVoScreen(
            articleId = articleId,
            metadata = metadataProvider.createMetadata(startScreenPath),
            sourceWidgetId = null
        )
    }

    override fun openUri(uri: Uri) {
        newsTracker.onMessage("NewsNavigator: Go to uri=$uri")
        newsAppNavigator.openUri(newsContainerActivity, uri)
    }

    override fun openProfile() {
        newsTracker.onMessage("NewsNavigator: Go to version upgrade")
        newsAppNavigator.openLogin(newsContainerActivity)
    }

    override fun openStartScreen(path: String, startScreenPath: String) {
        newsTracker.onMessage("NewsNavigator: Go to path preloading start screen path=$path")

        val newFragment: Fragment = createFragmentForPath(startScreenPath)
            ?: HomeFragment.create()
        // Put the start screen underneath the requested path
        fragmentManager.beginTransaction().apply {
            replace(
                /* containerViewId = */ contentViewId,
                /* fragment = */ newFragment,
                /* tag = */ startScreenPath
            )
            addToBackStack(startScreenPath)
            commit()
        }
        val fm = fragmentManager
        // Same reason as in openArticleAt; if path equals startScreenPath, goToPath finds the tag
        // just added and pops to it, so only the start screen shows.
        fm.executePendingTransactions()
        goToPath(path, withAnimation = true)

    }

    //region helpers

    private fun openCydeVoScreen(articleId: String, metadata: Metadata, sourceWidgetId: String?) {
        // Only context, contextId and path are carried over to the screen's metadata.
        val cydeVoMetadata = CydeVoMetadata(
            context = metadata.context,
            contextId = metadata.contextId,
            path = metadata.path
        )
        val fragment: Fragment = CydeVoFragment.newInstance(
            metadata = cydeVoMetadata,
            sourceArticleId = articleId,
            sourceWidgetId = sourceWidgetId
        )
        fragmentManager.beginTransaction().apply {
            // Uses a fade like the offer page; the fixed tag "CydeVoFragment" is not a path, so
            // goToPath never returns to it.
            replaceFragment(animateFade(this), currentFragment).apply {
                add(
                    contentViewId,
                    fragment,
                    "CydeVoFragment",
                )
                addToBackStack("CydeVoFragment")
                commit()
            }
        }
    }

    /**
     * Opens the url either in the InAppBrowser (WebView) or in an external browser, depending on [browser]
     */
    private fun openBrowserByType(browser: BrowserType, url: HttpUrl, referrer: String?) {
        // The when covers both enum values, so each call opens exactly one browser.
        when (browser) {
            BrowserType.IN_APP -> openInAppBrowser(url, referrer)
            BrowserType.SYSTEM -> {
                try {
                    // The configured package names are passed as excluded; if a
                    // BrowserLoopException is thrown, it is logged and the URL opens in the in-app
                    // browser.
                    newsContainerActivity.openInSystemBrowser(
                        excludedPackageNames = newsConfiguration.playback.getValues(),
                        httpUrl = url,
                        referrer = referrer
                    )
                } catch (e: BrowserLoopException) {
                    Logger.logger.error(e)
                    openInAppBrowser(url, referrer)
                }
            }
        }
    }

    /**
     * Open InAppBrowser (WebView) without browser chooser
     */
    private fun openInAppBrowser(url: HttpUrl, referrer: String?) {
        // The referrer comes first and the URL is passed as its string form.
        val fragment = InAppBrowserFragment.newInstance(referrer, url.toString())
        fragmentManager.beginTransaction().apply {
            replaceFragment(animateSlide(this), currentFragment).apply {
                add(
                    contentViewId,
                    fragment,
                    "InAppBrowserWebViewFragment",
                )
                addToBackStack("InAppBrowserWebViewFragment")
                commit()
            }
        }
    }

    // Asks the mapper for a result for the fragment in the container and sets it on that fragment;
    // does nothing when the container is empty. Only goBack and the existing-tag branch of
    // goToPath call it.
    private fun dismissCurrentFragment() {
        currentFragment?.let {
            it.setScreenResult(blickScreenResultMapper.toScreenResult(it))
        }
    }

    private fun createFragmentForPath(path: String, source: PageReference.Source? = null): Fragment? {
        // Page types without a branch here fall to else and give null, which callers treat as
        // unrecognized.
        return when (pathTypeProvider.getPageType(path)) {
            PageType.HOME -> HomeFragment.create()
            PageType.SECTION -> SectionFragment.newInstance(path, source)
            PageType.ARTICLE -> ArticleFragment.newInstance(path)
            PageType.DOSSIER -> DossierFragment.newInstance(path)
            PageType.TALLELIN -> TallelinFragment.create()
            PageType.MENU -> MenuFragment.newInstance()
            else -> null
        }
    }

    // The manager's list is reversed so later entries are checked first, and the first
    // MetadataSource found supplies the metadata; null when none is a MetadataSource.
    private fun findCurrentMetadata(): Metadata? {
        return fragmentManager.fragments
            .reversed()
            .firstOrNull { it is MetadataSource }
            ?.let { it as MetadataSource }
            ?.metadata
    }

    /**
     * Urls accepted by the url checker open in the system browser, all others in the InAppBrowser.
     */
    fun getBrowserType(httpUrl: HttpUrl): BrowserType =
        if (httpUrlChecker.isAllowedUrl(httpUrl)) BrowserType.SYSTEM else BrowserType.IN_APP

    //endregion

    companion object {}

    // Chosen by getBrowserType: SYSTEM when the URL checker allows the URL, IN_APP otherwise.
    enum class BrowserType {
        IN_APP,
        SYSTEM
    }
}
