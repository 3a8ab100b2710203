/*
 * Action value carrying only whether the collapse should animate; equality compares that flag.
 */
package app.article2

data class CollapseGamificationButtonAction(
        val withAnimation: Boolean
) : ArticleAction()
