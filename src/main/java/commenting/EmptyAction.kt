/*
 * Action object with no fields, so all uses share one instance.
 */
package commenting

import actions2.Action

object EmptyAction : Action
