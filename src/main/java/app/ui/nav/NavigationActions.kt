package app.ui.nav

import android.net.Uri
import okhttp3.HttpUrl
import ch.blick.news.news.container.ui.PageReference
import ch.blick.news.news.data.page.Metadata

/**
 * Interface defining navigation and user interaction actions within the app.
 * Implementations should handle navigation to various screens and perform
 * associated actions like opening URLs, sharing content, etc.
 */
interface NavigationActions {

    // Method to navigate back to the previous screen
    fun goBack()

    // Method to open the app's home screen
    fun openHome()

    // Methods to navigate to specific screens within the app
    /**
     * Opens an article together with the id of the widget it was opened from, if any.
     */
    fun openArticle(articleId: String, sourceWidgetId: String?)
    fun openArticleAt(articleId: String, startScreenPath: String)
    fun openSearch()
    fun openSettings()
    fun openMenu()
    fun openSearchQuery(query: String)
    /**
     * Unlike the other actions, this one takes a discussion type id and page metadata.
     */
    fun openDiscussion(discussionTypeId: Long, metadata: Metadata)
    fun openLogin()

    // Method to open a URI
    fun openUri(uri: Uri)

    // Method to open a specific page reference within the app
    fun openPage(pageReference: PageReference?)

    // Methods to share app content and open different screens
    fun shareApp(applicationPackageName: String, message: String)
    fun openTopics()
    /**
     * The source is optional, but withAnimation has no default and must always be passed.
     */
    fun goToPath(path: String, source: PageReference.Source? = null, withAnimation: Boolean)
    /**
     * The referrer is optional and defaults to null.
     */
    fun goToBrowser(httpUrl: HttpUrl, referrer: String? = null)
    fun openWeather()
    fun openProfile()
    /**
     * Opens a path together with the start screen path it belongs to.
     */
    fun openStartScreen(path: String, startScreenPath: String)
}
