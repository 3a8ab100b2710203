package search3

import actions2.Action

/**
 * Sealed, so all subtypes must live in this package and module.
 */
sealed interface SearchEvent : Action {

}
