package commenting

/**
 * Stateless singleton action, so equality checks compare identity and all uses match.
 */
object IdleAction : Action
