package ch.dordario.apgconnect

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Builds the process lifecycle observer that moves the SDK between foreground and background. */
object LifecycleObserverFactory {

    /**
     * The observer reports each start as entering the foreground and each stop as entering the
     * background; when [currentState] is already started, the foreground is reported at once.
     */
    fun create(manager: APGSDKManager, currentState: Lifecycle.State): LifecycleObserver {
        if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
            manager.onEnterForeground()
        }
        return object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                manager.onEnterForeground()
            }

            override fun onStop(owner: LifecycleOwner) {
                manager.onEnterBackground()
            }
        }
    }
}
