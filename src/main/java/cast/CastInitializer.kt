package cast

import android.content.Context
import castframework.CastFrameworkContext
import castframework.CastFrameworkContextLoader
import castframework.CastOptionsSource
import castinternal.CastInternalClient
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.cast.MediaRouterCastBridge
import logging.Logger
import mediarouter.MediaRouter
import tasks.Tasks
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CastInitializer(private val context: Context) {

    private var castContext: CastFrameworkContext? = null

    fun initialize() {
        val executor: ExecutorService = Executors.newSingleThreadExecutor()
        // Fails fast when called off the main thread; the executor is already created by then, so
        // nothing else has run yet.
        Preconditions.checkMainThread("Must be called from the main thread.")
        // Reuses the shared instance when present, otherwise builds it on the executor.
        val task = if (CastFrameworkContext.sharedInstance == null) {
            val applicationContext = context.applicationContext
            val optionsSource: CastOptionsSource = CastFrameworkContext.getOptionsProvider(applicationContext)
            val castOptions: CastOptions = optionsSource.getCastOptions(applicationContext)
            val internalClient = CastInternalClient(applicationContext)
            val mediaRouterBridge = MediaRouterCastBridge(
                applicationContext,
                MediaRouter.getInstance(applicationContext),
                castOptions,
                internalClient,
            )
            // Builds the context on a single background thread so the main thread is not blocked
            // while the loader runs.
            Tasks.call(
                CastFrameworkContextLoader(applicationContext, castOptions, optionsSource, mediaRouterBridge, internalClient),
                executor,
            )
        } else {
            Tasks.forResult(CastFrameworkContext.sharedInstance)
        }
        // Until this listener runs, castContext stays null and the other methods act as if no cast
        // session exists.
        task.addOnCompleteListener {
            if (it.isSuccessful) {
                castContext = it.result
                Logger.log("CastContext is initialized")
            } else {
                // On failure castContext is left as it was, so endCastSession does nothing and
                // isCastConnected returns false.
                Logger.error(it.exception, "Failed to initialize CastContext")
            }
        }
    }

    fun endCastSession() {
        // Does nothing when the context is not yet initialized; true is passed through to
        // endCurrentSession unchanged.
        castContext?.getSessionManager()?.endCurrentSession(true)
    }

    fun isCastConnected(): Boolean {
        val state = castContext?.getCastState()
        // CONNECTING counts as connected; a null state from an uninitialized context yields false.
        return (state == CastState.CONNECTED) || (state == CastState.CONNECTING)
    }
}
