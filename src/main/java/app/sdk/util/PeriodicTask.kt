/*
 * Runs task on the main dispatcher right away, then again after each periodMillis pause, until
 * stop cancels it. Calling start while a run is active does nothing.
 */
package app.sdk.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class PeriodicTask(private val periodMillis : Long, val task: () -> Unit) {
    private var job: Job ?= null

    fun start() {
        if (job?.isActive == true) return
        job = CoroutineScope(CoroutineContexts.mainContext).launch {
            while (true) {
                task.invoke()
                delay(periodMillis)
            }
        }
    }

    fun stop() {
        job?.cancel()
    }

}
