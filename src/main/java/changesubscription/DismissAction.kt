/*
 * Tells the view to dismiss; it is emitted when the coordinator asks for a retry.
 */
package changesubscription

object DismissAction : ChangeSubscriptionAction
