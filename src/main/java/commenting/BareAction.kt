/*
 * Singleton Action with no data, so every use shares one instance.
 */
package commenting

import actions2.Action

object BareAction : Action
