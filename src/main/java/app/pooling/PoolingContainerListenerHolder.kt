/*
 * Notifies its listeners' onRelease from the last list entry back to the first. An empty list does
 * nothing.
 */
package app.pooling

class PoolingContainerListenerHolder {

    private val listeners = mutableListOf<PoolingContainerListener>()

    fun notifyPoolingContainerListeners() {
        for (index in listeners.lastIndex downTo 0) {
            listeners[index].onRelease()
        }
    }
}
