/*
 * Runs image work on a thread pool sized from the processor count. Its thread factory starts every
 * thread at background priority.
 */
package app.media

import android.os.Process
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ImageExecutor : ThreadPoolExecutor(
    CORE_POOL_SIZE,
    MAX_POOL_SIZE,
    0,
    TimeUnit.MILLISECONDS,
    LinkedBlockingQueue(),
    PriorityThreadFactory()
) {
    companion object {
        /**
         * With 4 processors, the core size is 5 and the maximum is 9.
         */
        private val CPU_COUNT = Runtime.getRuntime().availableProcessors()
        private val CORE_POOL_SIZE = CPU_COUNT + 1
        private val MAX_POOL_SIZE = CPU_COUNT * 2 + 1
    }

    class PriorityThreadFactory : ThreadFactory {
        override fun newThread(r: Runnable): Thread {
            return PriorityThread(r)
        }

        class PriorityThread(runnable: Runnable) : Thread(runnable) {
            override fun run() {
                // The priority is set inside run, so it applies to the pool thread itself rather
                // than to the thread that created it.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                super.run()
            }
        }
    }
}
