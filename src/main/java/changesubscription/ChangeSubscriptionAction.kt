package changesubscription

/**
 * What the change-subscription view model asks its fragment to do.
 */
interface ChangeSubscriptionAction
