/*
 * Stateless singleton Action, so any two references are always equal.
 */
package commenting

import actions2.Action

object BlankAction : Action
