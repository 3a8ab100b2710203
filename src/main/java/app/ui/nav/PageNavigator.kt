/*
 * Declares page-scoped navigation which, unlike ActivityNavigator, takes no Activity argument. Its
 * calls cover articles, links, account and subscription screens, search, email and sharing.
 */
package app.ui.nav

import ch.blick.news.news.container.ui.PageReference
import ch.blick.news.news.data.page.Metadata
import app.net.target.Link

interface PageNavigator {
    fun close()
    fun openArticle(articleId: String, sourceWidgetId: String?)
    /**
     * All arguments except link and metadata default to null, and metadata has no default, so
     * callers must pass it explicitly, even as null.
     */
    fun goToLink(aureusOfferId: String? = null, link: Link, linkText: String? = null, metadata: Metadata?, referrer: String? = null, source: PageReference.Source? = null, withAnimation: Boolean? = null)
    fun openHomepage()
    fun openLogin()
    fun openSubscription()
    fun openNotifications()
    fun openDiscussion(discussionTypeId: Long, metadata: Metadata)
    fun openProfile()
    fun openChangeSubscription()
    fun openSettings()
    fun search(query: String)
    fun openComments()
    fun openBookmarks()
    fun sendEmail(receiverEmailAddress: String)
    fun shareToApp(applicationPackageName: String, message: String)
}
