package action

/**
 * Opens the saved articles.
 */
object GoToBookmarksAction : NewsContainerViewModelAction
