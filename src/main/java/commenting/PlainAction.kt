/*
 * Action singleton with no payload, so every reference is the same object.
 */
package commenting

import actions2.Action

object PlainAction : Action
