/*
 * Contract for reading the current PPID, which may be null, and for updating it from a new value.
 */
package ppid

interface PpidManager {
    fun getPpid(): String?

    fun updatePpid(ppid: String?)
}
