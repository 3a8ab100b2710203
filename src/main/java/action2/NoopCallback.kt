package action2

import actions2.Action

/**
 * Callback which do nothing
 */
object NoopCallback : Action
