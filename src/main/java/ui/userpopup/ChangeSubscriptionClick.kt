/*
 * Emitted when the change-subscription row of the user popup is tapped.
 */
package ui.userpopup

object ChangeSubscriptionClick : UserPopupEvent
