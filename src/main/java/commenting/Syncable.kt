/*
 * Declares a contract: a compatibility check, a Boolean-returning merge attempt, and reset.
 */
package commenting

interface Syncable {

    fun isCompatibleWith(another: Syncable): Boolean

    fun tryMerge(another: Syncable): Boolean

    fun reset()
}
