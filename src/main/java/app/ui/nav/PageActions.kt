/*
 * Contract for navigation and account actions launched from an Activity. Each returns a
 * Completable, so callers can chain the action or wait for it to finish. Most take the page
 * Metadata; openHome takes none, while openLogin and logout accept null metadata.
 */
package app.ui.nav

import android.app.Activity
import ch.blick.news.news.data.page.Metadata
import io.reactivex.rxjava3.core.Completable
import piano.PianoTemplateEvent

interface PageActions {
    /**
     * Every action returns Completable; loginCase and source are passed through as given, and source may
     * be null.
     */
    fun openLogin(activity: Activity, loginCase: String, metadata: Metadata?, source: String?): Completable
    fun openSubscription(activity: Activity, metadata: Metadata): Completable
    fun openProfile(activity: Activity, metadata: Metadata): Completable
    fun openBookmarks(activity: Activity, metadata: Metadata): Completable
    fun openComments(activity: Activity, embeddedContentId: String, metadata: Metadata): Completable
    fun openDiscussion(activity: Activity, discussionTypeId: Long, metadata: Metadata): Completable
    fun openHome(activity: Activity): Completable
    fun openWithTitle(activity: Activity, metadata: Metadata, title: String): Completable
    /**
     * Metadata defaults to null, so callers can log out without page context.
     */
    fun logout(activity: Activity, metadata: Metadata? = null): Completable
    fun openPianoTemplate(activity: Activity, metadata: Metadata, pianoTemplateEvent: PianoTemplateEvent): Completable
}
