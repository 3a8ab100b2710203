/*
 * Starts the Cast framework in the background and keeps the resulting context for later session
 * queries. initialize must be called on the main thread first. Until its task succeeds,
 * endCastSession does nothing and isCastConnected returns false.
 */
package cast

import android.content.Context
import com.google.android.gms.cast.framework.CastContext as CastFrameworkContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.common.internal.Preconditions
import logging.Logger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CastInitializer(private val context: Context) {

    /**
     * Stays null until the completion listener gets a successful result, and stays null if
     * initialization fails.
     */
    private var castContext: CastFrameworkContext? = null

    fun initialize() {
        val executor: ExecutorService = Executors.newSingleThreadExecutor()
        Preconditions.checkMainThread("Must be called from the main thread.")
        // Reuses the shared instance when present, otherwise builds it on the executor.
        val task = CastFrameworkContext.getSharedInstance(context, executor)
        task.addOnCompleteListener {
            if (it.isSuccessful) {
                castContext = it.result
                Logger.log("CastContext is initialized")
            } else {
                // checkNotNull throws if a failed task carries no exception.
                Logger.error(checkNotNull(it.exception), "Failed to initialize CastContext")
            }
        }
    }

    fun endCastSession() {
        // Does nothing while castContext is null. The true argument asks the session manager to
        // stop casting on the receiver as well.
        castContext?.getSessionManager()?.endCurrentSession(true)
    }

    fun isCastConnected(): Boolean {
        val state = castContext?.getCastState()
        // A session that is still being set up counts as connected. A null state before
        // initialization gives false.
        return (state == CastState.CONNECTED) || (state == CastState.CONNECTING)
    }
}
