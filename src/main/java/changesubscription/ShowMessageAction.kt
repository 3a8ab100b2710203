/*
 * Carries already-resolved message text for the view to display.
 */
package changesubscription

data class ShowMessageAction(
    val message: String
) : ChangeSubscriptionAction
