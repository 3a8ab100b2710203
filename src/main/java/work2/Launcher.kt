package work2

import androidx.work.WorkerParameters

interface Launcher {
    /**
     * Same as starting with no runtime extras.
     */
    fun startWork(workSpecId: WorkToken) {
        startWorkWithExtras(workSpecId, null)
    }

    fun startWorkWithExtras(workSpecId: WorkToken, runtimeExtras: WorkerParameters.RuntimeExtras?)

    fun stopWork(workSpecId: WorkToken, reason: Int)

    fun stopWorkForced(workSpecId: WorkToken) {
        // -512 is the reason code used when no specific reason is given
        stopWork(workSpecId, -512)
    }

    /**
     * Passes the reason to stopWork unchanged, so overriding stopWork changes this too.
     */
    fun stopWithReason(workSpecId: WorkToken, reason: Int) {
        stopWork(workSpecId, reason)
    }
}
