/*
 * Reports comment actions on an article to the analytics tracker. Each public method builds the
 * same three parameters through buildParams with its own action string. It wraps them in a
 * FirebaseTrackingEvent under a fixed event name and passes that to onPianoEvent together with the
 * metadata. The class keeps no state of its own.
 */
package app.tracking5

import app.tracking4.FirebaseTrackingEvent
import app.ui.nav.AnalyticsActions
import ch.blick.news.news.data.page.Metadata
import discussion.comments.CommentReaction

class CommentAnalytics(
    private val tracker: AnalyticsActions,
) {
    fun trackAddCommentAnswer(metadata: Metadata) {
        val params = buildParams("add_comment_answer", metadata)
        tracker.onPianoEvent(
            event = FirebaseTrackingEvent("article_add_comment_answer", params),
            metadata = metadata,
        )
    }

    fun trackAddComment(metadata: Metadata) {
        val params = buildParams("add_comment", metadata)
        tracker.onPianoEvent(
            event = FirebaseTrackingEvent("article_add_comment", params),
            metadata = metadata,
        )
    }

    /**
     * The reaction name becomes eventAction, so LIKE gives "like". trackRemoveReaction sends the
     * same action, so only the event name tells adding apart from removing.
     */
    fun trackAddReaction(metadata: Metadata, reaction: CommentReaction) {
        val params = buildParams(reactionName(reaction), metadata)
        tracker.onPianoEvent(
            event = FirebaseTrackingEvent("article_add_reaction_comment", params),
            metadata = metadata,
        )
    }

    fun trackImpressionComment(metadata: Metadata) {
        val params = buildParams("impression_comment", metadata)
        tracker.onPianoEvent(
            event = FirebaseTrackingEvent("article_impression_comment", params),
            metadata = metadata,
        )
    }

    fun trackRemoveReaction(metadata: Metadata, reaction: CommentReaction) {
        val params = buildParams(reactionName(reaction), metadata)
        tracker.onPianoEvent(
            event = FirebaseTrackingEvent("article_remove_reaction_comment", params),
            metadata = metadata,
        )
    }

    /**
     * A when expression without else must cover every CommentReaction value, so a new value won't
     * compile until it is mapped here.
     */
    private fun reactionName(reaction: CommentReaction): String = when (reaction) {
        CommentReaction.DISLIKE -> "dislike"
        CommentReaction.LIKE -> "like"
        CommentReaction.REACTION_ONE -> "reaction1"
        CommentReaction.REACTION_TWO -> "reaction2"
        CommentReaction.REACTION_THREE -> "reaction3"
    }

    /**
     * eventLabel joins id and title with a colon, so id 42 and title "Vote" give "42:Vote".
     * eventCategory is always "article".
     */
    fun buildParams(action: String, metadata: Metadata): Map<String, Any> = mapOf(
        "eventAction" to action,
        "eventCategory" to "article",
        "eventLabel" to "${metadata.id}:${metadata.title}",
    )

    companion object
}
