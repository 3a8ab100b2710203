/*
 * Mergeable object with no fields, shared as one instance by all callers.
 */
package commenting

object IdleFlag : Mergeable
