/*
 * Asks the view holder to fade its CTA button out over duration milliseconds.
 */
package actions

data class HideRalraFenScrollToTopCtaButtonAction(
    val duration: Long,
) : ArticleContentStoryViewModelAction
