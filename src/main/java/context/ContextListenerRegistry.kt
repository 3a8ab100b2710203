/*
 * Stores the current Context and passes each newly set one to every registered listener.
 */
package context

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

class ContextListenerRegistry {
    @Volatile
    private var context: Context? = null
    private val listeners: MutableSet<ContextListener> = CopyOnWriteArraySet()

    fun register(listener: ContextListener) {
        // A listener registered after a context is set receives it at once.
        context?.let { listener.onContextChanged(it) }
        listeners += listener
    }

    fun clearContext() {
        context = null
    }

    fun setContext(context: Context) {
        this.context = context
        listeners.forEach { it.onContextChanged(context) }
    }
}
