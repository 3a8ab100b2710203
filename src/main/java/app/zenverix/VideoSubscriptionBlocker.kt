/*
 * Decides whether a Plus video is locked behind a subscription prompt and pushes the matching
 * state into a player view model. shouldShowBlocker is the single decision the other methods build
 * on. bindBlockerState applies it to the player and preview label, while the two blocker binders
 * pick the closable or non-closable prompt text. All texts are resolved lazily from resources.
 */
package app.zenverix

import app.resources.ResourceProvider
import app.ui.nav.AppComponents
import app.ui.nav.MetadataHolder
import app.videoplayer.ui.VideoPlayerViewModel
import ch.blick.news.fr.R
import subscription.SubscriptionRepository
import video.player.VideoPlayerModel

class VideoSubscriptionBlocker(private val configuration: AppComponents,
                               private val metadataProvider: MetadataHolder,
                               private val resourcesProvider: ResourceProvider,
                               private val subscriptionRepository: SubscriptionRepository) {

    /**
     * Each text is read once, on first access, and becomes an empty string if the provider returns
     * null.
     */
    private val ctaButtonText: String by lazy {
        resourcesProvider.getString(R.string.video_subscription_blocker_cta_button_text) ?: ""
    }

    private val closableMessage: String by lazy {
        resourcesProvider.getString(R.string.video_subscription_blocker_closable_message) ?: ""
    }

    private val closableTitle: String by lazy {
        resourcesProvider.getString(R.string.video_subscription_blocker_closable_title) ?: ""
    }

    private val trailerLabel: String by lazy {
        resourcesProvider.getString(R.string.video_preview_play_button_label_trailer) ?: ""
    }

    private val notClosableMessage: String by lazy {
        resourcesProvider.getString(R.string.video_subscription_blocker_not_closable_message) ?: ""
    }

    fun bindBlockerState(viewModel: VideoPlayerViewModel) {
        with(viewModel) {
            val blockerActive = shouldShowBlocker(model)
            setPlayerEnabled(blockerActive)
            // A null label is passed when the video is not blocked.
            setPreviewLabel(if (blockerActive) trailerLabel else null)
        }
    }

    /**
     * The blocker cannot be dismissed when the video is blocked and there is no trailer to play
     * instead.
     */
    fun isBlockingNonClosable(model: VideoPlayerModel): Boolean {
        return shouldShowBlocker(model) && model.trailer == null
    }

    fun shouldShowBlocker(model: VideoPlayerModel): Boolean {
        // All four conditions must hold. Missing metadata, or a null isGifted, counts as not
        // gifted, so a Plus video is blocked for a non-subscriber unless it is gifted.
        return configuration.featureFlags.isVideoSubscriptionBlockerEnabled() && model.isPlus && !subscriptionRepository.hasActiveSubscription() && !(metadataProvider.metadata?.isGifted ?: false)
    }

    fun bindClosableBlocker(viewModel: VideoPlayerViewModel) {
        with(viewModel) {
            showError(ctaButtonText, closableMessage, closableTitle)
        }
    }

    fun bindNotClosableBlocker(viewModel: VideoPlayerViewModel) {
        with(viewModel) {
            // Unlike the closable prompt, this passes no title, only the button text and the
            // non-closable message.
            showError(ctaButtonText, notClosableMessage, null)
        }
    }

}
