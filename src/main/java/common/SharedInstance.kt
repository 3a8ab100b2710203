package common

import event.Action

/**
 * Stateless action with one shared instance, so identity comparisons always match.
 */
object SharedInstance : Action
