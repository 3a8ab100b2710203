package action

/**
 * Opens the screen where a subscriber changes or restores the subscription.
 */
object GoToChangeSubscriptionAction : NewsContainerViewModelAction
