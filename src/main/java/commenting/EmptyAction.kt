package commenting

/**
 * Singleton action with no payload; every dispatch is the same instance.
 */
object EmptyAction : Action
