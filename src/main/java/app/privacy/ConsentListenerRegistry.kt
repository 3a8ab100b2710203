/*
 * Holds a global, ordered set of consent listeners. It adds, removes and notifies them while
 * holding the registry's lock.
 */
package app.privacy

import app.util2.addSynchronized
import app.util2.forEachSynchronized
import app.util2.removeSynchronized

// The registry object itself serves as the lock for the listener set
object ConsentListenerRegistry {

    /**
     * Because this is a LinkedHashSet, adding the same listener again has no effect, and listeners
     * are notified in the order they were registered.
     */
    val listeners: MutableSet<ConsentListener> = LinkedHashSet()

    fun addListener(listener: ConsentListener) {
        listeners.addSynchronized(this, listener)
    }

    fun removeListener(listener: ConsentListener) {
        listeners.removeSynchronized(this, listener)
    }

    fun notifyLoaded() {
        // Each listener is called while the lock is held.
        listeners.forEachSynchronized(this) { listener -> listener.onSuccess() }
    }

    fun notifyFailed() {
        listeners.forEachSynchronized(this) { listener -> listener.onFailure() }
    }
}
