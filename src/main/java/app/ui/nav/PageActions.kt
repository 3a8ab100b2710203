package app.ui.nav

import android.app.Activity
import ch.blick.news.news.data.page.Metadata
import gl0.b_2
import piano.PianoTemplateEvent

interface PageActions {
    /**
     * Every action returns b_2; loginCase and source are passed through as given, and source may
     * be null.
     */
    fun openLogin(activity: Activity, loginCase: String, metadata: Metadata, source: String?): b_2
    fun openSubscription(activity: Activity, metadata: Metadata): b_2
    fun openProfile(activity: Activity, metadata: Metadata): b_2
    fun openBookmarks(activity: Activity, metadata: Metadata): b_2
    fun openComments(activity: Activity, embeddedContentId: String, metadata: Metadata): b_2
    fun openDiscussion(activity: Activity, discussionTypeId: Long, metadata: Metadata): b_2
    fun openHome(activity: Activity): b_2
    fun openWithTitle(activity: Activity, metadata: Metadata, title: String): b_2
    /**
     * Metadata is optional for logout and defaults to null.
     */
    fun logout(activity: Activity, metadata: Metadata? = null): b_2
    fun openPianoTemplate(activity: Activity, metadata: Metadata, pianoTemplateEvent: PianoTemplateEvent): b_2
}
