/*
 * Relays a lifecycle owner's resume and pause to the ad view that the given SydaNoManager holds,
 * and on destroy has the manager detach and tear down that ad. SydaNoManager registers this
 * observer when the context it loads with is a LifecycleOwner.
 */
package ch.valneza.ringieradsdk.internal.sydano

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.logging.AdLogger

internal class ParentLifecycleListener(private val manager: SydaNoManager) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        manager.sydaNo?.get()?.resumeAd()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        manager.sydaNo?.get()?.pauseAd()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        AdLogger.instance.verbose("SydaNoManager: Welcome Ad detached successfully")
        manager.detachViewFromParent()
        super.onDestroy(owner)
    }
}
