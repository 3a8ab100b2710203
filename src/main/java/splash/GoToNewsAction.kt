/*
 * Action asking to open news, carrying an optional starting page reference.
 */
package splash

import ch.blick.news.news.container.ui.PageReference

data class GoToNewsAction(
    val initialPageReference: PageReference?
) : SplashViewModelAction()
