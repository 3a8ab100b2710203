/*
 * A closed set of popup click events, each of which is also an Action.
 */
package ui.userpopup

import actions2.Action

sealed interface UserPopupEvent : Action
