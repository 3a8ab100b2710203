package app.ads.refresh

import android.os.Handler
import android.os.Looper

/**
 * Schedules the automatic reloads of one banner: each scheduled reload runs [reloadAfterMs]
 * milliseconds later on the main thread, and at most [reloadMax] reloads are scheduled in total
 * (a negative maximum means no limit). A reload delay of zero or less turns refreshing off.
 * Pausing (or cancelling) keeps the pending reload, and resuming (or starting) schedules it again
 * with the full delay.
 */
class AutoRefreshManager(
    private val reloadAfterMs: Int,
    private val reloadMax: Int,
) {
    private val handler = Handler(Looper.getMainLooper())
    private var scheduledCount = 0
    private var pendingReload: Runnable? = null

    /** True once [reloadMax] reloads have been scheduled; never true without a limit. */
    val isRefreshLimitReached: Boolean
        get() = reloadMax >= 0 && scheduledCount >= reloadMax

    /** True while another reload would still be scheduled. */
    val isRetryEnabled: Boolean
        get() = reloadAfterMs > 0 && !isRefreshLimitReached

    /**
     * Schedules [reload] after the delay, replacing a reload that is still pending; does nothing
     * when refreshing is off or the limit is reached.
     */
    fun schedule(reload: () -> Unit) {
        if (!isRetryEnabled) return
        pendingReload?.let { handler.removeCallbacks(it) }
        scheduledCount++
        val runnable = Runnable {
            pendingReload = null
            reload()
        }
        pendingReload = runnable
        handler.postDelayed(runnable, reloadAfterMs.toLong())
    }

    /** Stops the pending reload from running; [resume] schedules it again. */
    fun pause() {
        pendingReload?.let { handler.removeCallbacks(it) }
    }

    /** Schedules the paused reload again, with the full delay. */
    fun resume() {
        pendingReload?.let {
            handler.removeCallbacks(it)
            handler.postDelayed(it, reloadAfterMs.toLong())
        }
    }

    fun cancel() = pause()

    fun start() = resume()
}
