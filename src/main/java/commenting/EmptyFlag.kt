/*
 * Singleton Mergeable with no state, so every reference is one instance.
 */
package commenting

object EmptyFlag : Mergeable
