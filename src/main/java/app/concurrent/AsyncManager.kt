/*
 * Contract for dispatching runnables to a background thread or the main thread.
 */
package app.concurrent

interface AsyncManager {
    fun runOnBackground(runnable: Runnable)

    fun runOnMain(runnable: Runnable)
}
