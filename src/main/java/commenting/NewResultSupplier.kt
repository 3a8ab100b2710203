/*
 * Creates a new PublishSubject on each call; subscribers see only events emitted after they
 * subscribe, with nothing replayed.
 */
package commenting

import io.reactivex.rxjava3.subjects.PublishSubject
import app.events.AppEvent

internal object NewResultSupplier : () -> PublishSubject<AppEvent> {
  override fun invoke(): PublishSubject<AppEvent> {
    return PublishSubject.create()
  }
}
