/*
 * Schedules a delayed stop for each work token and lets callers cancel it first. startTimeout
 * stores a runnable per token under a lock and schedules it after timeoutMs, 90 minutes by
 * default.
 */
package work

import launcher.Launcher
import launcher.WorkToken
import scheduler.RunnableScheduler
import java.util.concurrent.TimeUnit

class WorkTimer @JvmOverloads constructor(private val runnableScheduler: RunnableScheduler,
                private val launcher: Launcher,
                private val timeoutMs: Long = TimeUnit.MINUTES.toMillis(90)) {
    private val lock = Any()
    private val pendingRunnables = LinkedHashMap<WorkToken, Runnable>()

    fun cancel(token: WorkToken) {
        // The map removal is guarded by the lock but the scheduler call runs outside it; an
        // unknown token does nothing.
        synchronized(lock) { pendingRunnables.remove(token) }
            ?.let { runnableScheduler.cancel(it) }
    }

    fun startTimeout(token: WorkToken) {
        // Stops the work once the timeout has elapsed
        val launchRunnable = Runnable { launchWorkImpl(this, token) }
        synchronized(lock) { pendingRunnables.put(token, launchRunnable) }
        runnableScheduler.scheduleWithDelay(timeoutMs, launchRunnable)
    }

    companion object {
        private fun launchWorkImpl(workTimer: WorkTimer, token: WorkToken) {
            workTimer.launcher.stopWork(token, 3)
        }
    }
}
