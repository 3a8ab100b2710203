/*
 * Emitted when the my-service row of the user popup is tapped.
 */
package ui.userpopup

object MyServiceClick : UserPopupEvent
