/*
 * Creates a new BehaviorSubject on each call, seeded with false so subscribers see it at once.
 */
package commenting

import io.reactivex.rxjava3.subjects.BehaviorSubject

internal object FalseResultSupplier : () -> BehaviorSubject<Boolean> {
  override fun invoke(): BehaviorSubject<Boolean> {
    return BehaviorSubject.createDefault(false)
  }
}
