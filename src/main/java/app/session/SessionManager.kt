package app.session

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.app.JobIntentService
import app.logging.AppLogger
import ch.dordario.apgconnect.networking.NetworkService
import java.util.Date
import java.util.UUID

/**
 * Build on the base network caller, responsible for the session tag.
 *
 * It sends the initialization call on start, sends periodic session requests while
 * the application is in foreground and refreshes the session tag once the session
 * has expired or the application was inactive for too long.
 */
class SessionManager(
    context: Context?,
    looper: Looper?,
    private var languageCode: String?
) : BaseNetworkCaller(context!!, looper) {

    private var sessionTag: String? = null

    private var cachedSessionTag: String? = null

    private var lastPausedAt: Date? = null

    private var lastRefreshedAt: Date? = null

    /**
     * Last time app was initialized
     */
    private var lastInitAt: Long? = null

    /**
     * Interval of the periodic session request
     */
    private val heartbeatPeriodSeconds: Int = 60

    /**
     * Time after which the session is considered expired and refreshed
     */
    private val sessionTimeoutSeconds: Int = 18000

    /**
     * Time of how long application is in background until session is refreshed
     */
    private val inactivityLimitSeconds: Int = 10 * 60

    /**
     * Handler for managing session timeout checker
     */
    lateinit var mainHandler: Handler

    private val periodicRefreshTask = object : Runnable {
        override fun run() {
            AppLogger.debug(AppLogger.LogCategory.SYSTEM, "REFRESHING SESSION - session periodic request")
            sendSessionRequest()
            // The heartbeat request is sent before the expiry check, so the request that detects
            // expiry still goes out with the old tag.
            if (this@SessionManager.isSessionExpired()) {
                AppLogger.debug(AppLogger.LogCategory.SYSTEM, "REFRESHING SESSION OBJECTS - session expired")
                refreshSession()
            }

            // Reposts itself, so the task runs every 60 seconds until removeCallbacks stops it.
            mainHandler.postDelayed(this, (heartbeatPeriodSeconds * 1000).toLong())
        }

    }

    /// skips an initialization call made within a second of the previous one
    private fun initializeSession() {
        val now = System.currentTimeMillis()
        val initAt = this.lastInitAt
        // Two starts within 1000 ms send only one initialization call; the skipped call still
        // moves lastInitAt forward, so a steady burst of calls keeps being skipped.
        if (initAt != null) {
            val secondAgo = initAt
            if (now - secondAgo < 1000) {
                AppLogger.info(AppLogger.LogCategory.NETWORKING, "Second init call skipped")
                lastInitAt = now
                return
            }
        }
        lastInitAt = now

        AppLogger.debug(AppLogger.LogCategory.NETWORKING, "START INITIALIZATION CALL")

        val intent = Intent(context, NetworkService::class.java)
        intent.putExtra("networkCallType", 0)
        JobIntentService.enqueueWork(context, NetworkService::class.java, 1000, intent)
    }

    companion object

    private fun computeSessionTag(): String {
        return UUID.randomUUID().toString().lowercase()
    }

    /**
     * Schedules periodic session refresh in main thread
     */

    private fun startPeriodicRefresh() {
        // Removing first ensures repeated resume calls never queue a second copy of the task.
        stopPeriodicRefresh()
        mainHandler.postDelayed(periodicRefreshTask, (heartbeatPeriodSeconds * 1000).toLong())
    }

    private fun stopPeriodicRefresh() {
        mainHandler.removeCallbacks(periodicRefreshTask)
    }

    override fun start() {
        // mainHandler must be assigned here before resume() or pause() touch it, or the lateinit
        // access throws.
        mainHandler = Handler(Looper.getMainLooper())
        // A fresh tag and refresh time exist before the initialization call is queued.
        refreshSession()
        initializeSession()
        super.start()
    }

    override fun resume() {
        // Heartbeats restart on every resume, even when the session is refreshed just after.
        startPeriodicRefresh()
        // Session refresh is required after long inactivity
        if (isInactiveTooLong()) {
            AppLogger.debug(AppLogger.LogCategory.SYSTEM, "REFRESHING SESSION - Inactive for too long")
            refreshSession()
        }
    }

    override fun pause() {
        stopPeriodicRefresh()
        // Recorded so the next resume can measure time spent in the background.
        lastPausedAt = Date()
    }

    /**
     * Session is considered to be expired if sessionTimeoutSeconds passed since the last refresh
     */
    fun isSessionExpired(): Boolean {
        val sessionExpiryThresholds = sessionTimeoutSeconds
        val sessionExpiryTimeout = lastRefreshedAt
        val shouldDo = if (sessionExpiryTimeout != null) {
            hasElapsedSeconds(
                sessionExpiryTimeout,
                Date(),
                sessionExpiryThresholds
            ) == true
        } else {
            false
        }

        return shouldDo
    }

    /**
     * Application is considered to be inactive
     * if it was in background for enough time to justify session expired
     */

    fun isInactiveTooLong(): Boolean {
        val pausedAt = lastPausedAt
        val shouldDo = if (pausedAt != null) {
            val sessionExpiryThreshold = inactivityLimitSeconds
            hasElapsedSeconds(
                pausedAt,
                Date(),
                sessionExpiryThreshold
            ) == true
        } else {
            false
        }

        return shouldDo
    }

    fun getLanguageCode(): String? {
        return languageCode
    }

    /**
     * When nothing is cached yet, each call returns a new random tag, so results differ between
     * calls.
     */
    fun getCachedSessionTag(): String {
        return cachedSessionTag ?: computeSessionTag()
    }

    fun getSessionTag(): String? {
        return this.sessionTag
    }

    fun sendSessionRequest() {
        AppLogger.debug(AppLogger.LogCategory.NETWORKING, "START SESSION CALL")
        val intent = Intent(context, NetworkService::class.java)
        intent.putExtra("networkCallType", 2)
        JobIntentService.enqueueWork(context, NetworkService::class.java, 1000, intent)
    }

    fun cacheSessionTag() {
        cachedSessionTag = computeSessionTag()
    }

    /**
     * The cached tag and the current tag come from separate UUIDs, so they never share a value
     * after a refresh.
     */
    fun refreshSession() {
        cacheSessionTag()
        lastRefreshedAt = Date()
        sessionTag = computeSessionTag()
    }
}
