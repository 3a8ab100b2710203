package ui.userpopup

import arch.Action

/**
 * Sealed, so a `when` over popup events must cover all four objects.
 */
sealed interface UserPopupEvent : Action
