/*
 * Creates a new BehaviorSubject with no initial value, so subscribers receive nothing until the
 * first emission.
 */
package commenting

import io.reactivex.rxjava3.subjects.BehaviorSubject

internal object NewCommentsSupplier : () -> BehaviorSubject<List<Syncable>> {
  override fun invoke(): BehaviorSubject<List<Syncable>> {
    return BehaviorSubject.create()
  }
}
