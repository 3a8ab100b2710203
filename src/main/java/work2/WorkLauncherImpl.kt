/*
 * Implements Launcher by wrapping each start or stop request in a runnable that runs on the task
 * executor's thread, so callers never drive the processor directly.
 */
package work2

import androidx.work.WorkerParameters
import androidx.work.impl.utils.StartWorkRunnable
import androidx.work.impl.utils.StopWorkRunnable
import androidx.work.impl.utils.taskexecutor.TaskExecutor

class WorkLauncherImpl(
    private val processor: Processor,
    private val workTaskExecutor: TaskExecutor
) : Launcher {
    /**
     * Both forced and reasoned stops from Launcher end up here.
     */
    override fun stopWork(workSpecId: WorkToken, reason: Int) {
        workTaskExecutor.executeOnTaskThread(StopWorkRunnable(processor, workSpecId, false, reason))
    }

    override fun startWorkWithExtras(workSpecId: WorkToken, runtimeExtras: WorkerParameters.RuntimeExtras?) {
        workTaskExecutor.executeOnTaskThread(StartWorkRunnable(processor, workSpecId, runtimeExtras))
    }
}
