/*
 * Emitted when the user row at the top of the popup is tapped.
 */
package ui.userpopup

object UserItemClick : UserPopupEvent
