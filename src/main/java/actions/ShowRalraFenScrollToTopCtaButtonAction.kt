/*
 * Immutable action value holding an id, a duration and a starting Y translation.
 */
package actions

data class ShowRalraFenScrollToTopCtaButtonAction(
    val ralraFenId: String,
    val duration: Long,
    val translationFromY: Float,
) : ArticleContentStoryViewModelAction
