package action2

/**
 * Callback which do nothing
 */
object NoopCallback : Action
