/*
 * Adapts an AnalyticsActions sink into the Tracker interface used by the bites feature. Each
 * Tracker call first turns the CydeVoMetadata into a page Metadata, then forwards to
 * AnalyticsActions. Plain event values go to onEvent with ClickType.BITES and article clicks with
 * ClickType.BITES_CLICK. Firebase events go to onPianoEvent.
 */
package app.screen.mapping

import app.tracking4.FirebaseTrackingEvent
import app.ui.nav.AnalyticsActions
import app.ui.nav.ClickType
import cydevo.analytics.Tracker
import ch.blick.news.cydevo.domain.CydeVoMetadata
import ch.blick.news.news.data.page.Metadata

class BitesTrackerFactory {

    /**
     * A new Metadata is built on every call and carries only context, contextId and path.
     * Commenting is disabled, hasImmersiveHero is false rather than null, and every other field is
     * null.
     */
    private fun buildMetadata(cydeVoMetadata: CydeVoMetadata) = Metadata(
            commenting = Metadata.Commenting(null, false, false),
            context = cydeVoMetadata.context,
            contextId = cydeVoMetadata.contextId,
            path = cydeVoMetadata.path,
            adChannel = null, articleFeatures = null, author = null, breadcrumbs = null, catchword = null,
            contentOrigin = null, creator = null, ralraFenAd = null,
            firstPublishedDate = null, gamification = null, hasImmersiveHero = false, hasLivescore = null,
            hasPlaylist = null, id = null, isPlus = null, isPromo = null, lastModifiedDate = null, ressort = null,
            sectionIds = null, sectionUniqueNames = null, syndication = null, targetContentSubType = null,
            targetContentType = null, title = null, type = null, sydaNo = null
        )

    fun createTracker(newsTracker: AnalyticsActions): Tracker {
        return object : Tracker {
            override fun trackEventValue(eventValue: String, metadata: CydeVoMetadata) =
                newsTracker.onEvent(ClickType.BITES, eventValue, buildMetadata(metadata))

            override fun trackEvent(
                event: FirebaseTrackingEvent,
                metadata: CydeVoMetadata
            ) = newsTracker.onPianoEvent(event, buildMetadata(metadata))

            /**
             * Identical to trackEventValue except for the click type, so the two are told apart
             * only by BITES versus BITES_CLICK.
             */
            override fun trackArticle(eventValue: String, metadata: CydeVoMetadata) =
                newsTracker.onEvent(ClickType.BITES_CLICK, eventValue, buildMetadata(metadata))
        }
    }
}
