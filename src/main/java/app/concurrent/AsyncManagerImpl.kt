package app.concurrent

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Background work runs on one shared worker thread, in submission order; main-thread work is
 * posted to the main looper.
 */
class AsyncManagerImpl : AsyncManager {

    private val backgroundExecutor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    override fun runOnBackground(runnable: Runnable) {
        backgroundExecutor.execute(runnable)
    }

    override fun runOnMain(runnable: Runnable) {
        mainHandler.post(runnable)
    }
}
