package app.rxerrors

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.exceptions.UndeliverableException

class RxErrorHandlerSetup() {
  /**
   * Registers the Consumer<Throwable> which will be called with Throwable that cannot be delivered
   * to any downstream.
   */
  fun setup() {
    setRxErrorHandler()
  }

  private fun setRxErrorHandler() {
    // Replaces any handler set before, so this should run once, early at startup.
    io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(
      Consumer { podcastError: Throwable? ->
        // An UndeliverableException is unwrapped to its cause; NullPointerException, IllegalArgumentException and
        // IllegalStateException then go to the thread's uncaught exception handler.
        var extractedException = if (podcastError is UndeliverableException) podcastError.cause else podcastError

        // These three types point to bugs, so they crash through the thread's handler rather than
        // being logged; other errors, such as I/O failures, are only logged.
        if (extractedException is NullPointerException ||
          extractedException is IllegalArgumentException ||
          extractedException is IllegalStateException
        ) {
          Thread
            .currentThread()
            .uncaughtExceptionHandler
            ?.uncaughtException(Thread.currentThread(), extractedException)
        } else {
          // Log the exception that cannot be delivered to any downstream.
          timber.log.Timber.e(extractedException, "Undeliverable exception received")
        }
      })
  }
}
