package app.rx

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction
import java.util.concurrent.TimeUnit
import kotlin.math.pow

/**
 * Pairs each error with its attempt number (1..count + 1), rethrows once the attempt
 * exceeds [count] and otherwise waits 2^attempt seconds on [scheduler].
 */
fun retryWithExponentialBackoff(
    errors: Flowable<Throwable>,
    scheduler: Scheduler,
    count: Int = 2
): Flowable<Long> {
  // Range supplies count + 1 indices; the final error exceeds count and is rethrown, ending the
  // retries.
  return errors.zipWith(Flowable.range(1, count + 1), BiFunction { throwable: Throwable, i: Int ->
    if (i > count) {
      throw throwable
    }
    i
  })
      .flatMap { i -> Flowable.timer(2.0.pow(i.toDouble()).toLong(), TimeUnit.SECONDS, scheduler) }
}

/**
 * The same backoff, called on the error stream that retryWhen hands over.
 */
@JvmName("retryErrorsWithExponentialBackoff")
fun Flowable<Throwable>.retryWithExponentialBackoff(
    scheduler: Scheduler,
    count: Int = 2
): Flowable<Long> = retryWithExponentialBackoff(this, scheduler, count)
