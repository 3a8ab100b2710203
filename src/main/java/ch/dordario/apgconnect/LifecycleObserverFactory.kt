package ch.dordario.apgconnect

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

/** Builds the process lifecycle observer that moves the SDK between foreground and background. */
object LifecycleObserverFactory {

    /**
     * The SDK's own [LifecycleListener]: each start enters the foreground, each stop the background.
     * Added to a lifecycle that is already started ([currentState]), it gets the start at once, as
     * a lifecycle brings each new observer up to its current state.
     */
    fun create(manager: APGSDKManager, currentState: Lifecycle.State): LifecycleObserver =
        LifecycleListener(manager)
}
