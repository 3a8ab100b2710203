/*
 * Action value whose single flag says whether the extend should animate.
 */
package app.article2

data class ExtendGamificationButtonAction(
        val withAnimation: Boolean
) : ArticleAction()
