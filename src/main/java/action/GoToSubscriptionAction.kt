package action

/**
 * Opens the subscription offer page.
 */
object GoToSubscriptionAction : NewsContainerViewModelAction
