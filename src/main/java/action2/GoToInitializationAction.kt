package action2

import action.NewsContainerViewModelAction
import ch.blick.news.news.container.ui.PageReference

/**
 * Hands the page to open over to the initialization (splash) screen.
 */
data class GoToInitializationAction(val initialPageReference: PageReference?) : NewsContainerViewModelAction
