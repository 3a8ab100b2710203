/*
 * Emitted when the logout row of the user popup is tapped.
 */
package ui.userpopup

object LogoutClick : UserPopupEvent
