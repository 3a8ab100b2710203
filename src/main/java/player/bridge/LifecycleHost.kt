/*
 * Wraps a LifecycleRegistry and exposes it as this owner's lifecycle. The registry moves only when
 * callers invoke onResume or onDestroy.
 */
package player.bridge

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class LifecycleHost(lifecycleOwner: LifecycleOwner) : LifecycleOwner {
    private val lifecycleRegistry = LifecycleRegistry(lifecycleOwner)

    override val lifecycle: Lifecycle get() {
        return lifecycleRegistry
    }

    fun onResume() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }
}
