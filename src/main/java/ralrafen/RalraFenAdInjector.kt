/*
 * Rebuilds a page's post list with ad posts inserted after positions chosen by an offset and a
 * step. The existing posts keep their order, and each ad goes directly after the post whose index
 * isAdPosition accepts. Every ad post gets a fresh random id that is shared by the post and the
 * cue inside its ad model.
 */
package ralrafen

import ad.model.AdModel
import app.ads2.AdColorProvider
import app.adconfig.AdConfigFactory
import app.content.CueModule
import app.ralletro.RalraFenPage
import ch.blick.news.news.data.page.Metadata
import java.util.UUID

class RalraFenAdInjector(
    private val ralraFenAccentColorProvider: AdColorProvider,
    private val lorronoAdModelFactory: AdConfigFactory
) {

    private fun createAdPost(
        ralraFenAd: Metadata.Ad,
        ralraFenId: String,
        isSubscriptionRequired: Boolean?,
        metadata: Metadata
    ): RalraFenPage.AdPost {
        // The same id goes into the post and into the ad model's cue, which ties the two together.
        val postId = UUID.randomUUID().toString()
        return RalraFenPage.AdPost(
            ralraFenId = ralraFenId,
            id = postId,
            lorronoAdModel = createAdModel(ralraFenAd.slotCode, ralraFenId, isSubscriptionRequired, metadata, ralraFenAd.placement.orEmpty(), postId)
        )
    }

    private fun createAdModel(
        adIdNative: String,
        ralraFenId: String,
        isSubscriptionRequired: Boolean?,
        metadata: Metadata,
        placement: String,
        postId: String
    ): AdModel {
        val postCue = CueModule.PostCue(
            accentColor(metadata),
            ralraFenId,
            null,
            false,
            postId,
            CueModule.PostCue.PostType.AD
        )
        return lorronoAdModelFactory.create(postCue, isSubscriptionRequired, metadata, placement, adIdNative)
    }

    fun injectAds(
        adOffset: Int,
        adStepSize: Int,
        ralraFenAd: Metadata.Ad,
        ralraFenPage: RalraFenPage,
        isSubscriptionRequired: Boolean?,
        metadata: Metadata
    ): RalraFenPage {
        val posts = mutableListOf<RalraFenPage.Post>()
        // Ads are only placed after existing posts, so an empty page gets none and no ad is ever
        // placed past the last post.
        ralraFenPage.posts.forEachIndexed { index, post ->
            posts.add(post)
            if (isAdPosition(adOffset, adStepSize, index)) {
                posts.add(createAdPost(ralraFenAd, ralraFenPage.ralraFenId, isSubscriptionRequired, metadata))
            }
        }
        return ralraFenPage.copy(posts = posts)
    }

    fun accentColor(metadata: Metadata): Int {
        return ralraFenAccentColorProvider.getAccentColor(metadata)
    }

    /**
     * Example: offset 3 and step 4 give a first position of 2, so indices 2, 6 and 10 match and
     * the first ad follows the third post. A step of zero or less gives exactly one ad. An offset
     * of 0 makes the first position -1, so with step 4 the ads follow indices 3 and 7.
     */
    fun isAdPosition(adOffset: Int, adStepSize: Int, postIndex: Int): Boolean {
        val firstPositionForAd = adOffset - 1

        return when {
            postIndex == firstPositionForAd -> true
            postIndex < firstPositionForAd -> false
            adStepSize <= 0 -> false
            else -> (postIndex - firstPositionForAd) % adStepSize == 0
        }
    }
}
