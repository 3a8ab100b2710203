package action2

import action.NewsContainerViewModelAction

/**
 * Opens the bites fastlane at an article.
 */
data class GoToCydeVoAction(val articleId: String, val sourceWidgetId: String?) : NewsContainerViewModelAction
