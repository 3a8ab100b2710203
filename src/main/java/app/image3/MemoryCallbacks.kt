/*
 * Keeps a weakly held image loader in step with system memory and network events. Trim callbacks
 * pass their level to the loader, and network changes update networkOnline and refresh the loader.
 * Once the loader has been garbage collected, any of these callbacks tears down the registrations
 * through release.
 */
package app.image3

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import coil.RealImageLoader as ImageLoader
import coil.network.NetworkObserver as NetworkObserverFactory

class MemoryCallbacks(
    imageLoader: ImageLoader,
    private val context: Context,
    isNetworkObserverEnabled: Boolean
) : ComponentCallbacks2, NetworkObserverFactory.NetworkStateListener {

    /**
     * Held weakly so these registrations don't keep the loader alive, and a null from get() is the
     * signal to release.
     */
    private val imageLoaderRef = WeakReference(imageLoader)

    init {
        imageLoader.refresh()
    }

    /**
     * Declaration order sets initialisation order, so the observer exists before networkOnline
     * calls isOnline() on it.
     */
    private val networkObserver = NetworkObserverFactory.create(
        context = context,
        enabled = isNetworkObserverEnabled,
        listener = this,
        logger = null
    )

    @Volatile
    var networkOnline = networkObserver.isOnline()
        private set

    private val released = AtomicBoolean(false)

    /**
     * Registered last, after every field is set, so no callback can run against an uninitialised
     * networkObserver or released.
     */
    init {
        context.registerComponentCallbacks(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Release once the image loader has been garbage collected.
        if (imageLoaderRef.get() == null) {
            release()
        }
    }

    @Suppress("DEPRECATION")
    override fun onLowMemory() {
        // Handled as a trim at the most severe level.
        onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
    }

    override fun onTrimMemory(level: Int) {
        val imageLoader = imageLoaderRef.get()
        if (imageLoader != null) {
            imageLoader.trimMemory(level)
        } else {
            release()
        }
    }

    fun release() {
        // getAndSet makes the teardown run at most once, since several callbacks may each call
        // release.
        if (released.getAndSet(true)) return
        context.unregisterComponentCallbacks(this)
        networkObserver.shutdown()
    }

    override fun onNetworkStateChanged(isOnline: Boolean) {
        val imageLoader = imageLoaderRef.get()
        if (imageLoader != null) {
            networkOnline = isOnline
            imageLoader.refresh()
        } else {
            release()
        }
    }

    companion object {
    }
}
