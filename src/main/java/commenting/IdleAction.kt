/*
 * Stateless Action singleton, so comparisons with it work by identity.
 */
package commenting

import actions2.Action

object IdleAction : Action
