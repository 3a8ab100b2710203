/*
 * A sealed interface that makes each search event both an Action and an AppEvent at once.
 */
package search3

import actions2.Action
import app.events.AppEvent

sealed interface SearchEvent : Action, AppEvent {

}
