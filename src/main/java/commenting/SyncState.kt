/*
 * Provides one shared singleton implementing State and adding no members.
 */
package commenting

object SyncState : State
