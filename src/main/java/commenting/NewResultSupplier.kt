package commenting

import io.reactivex.rxjava3.subjects.PublishSubject
import y6.a_2

internal object NewResultSupplier : () -> PublishSubject<a_2> {
  /**
   * Each call returns a new instance built with no arguments.
   */
  override fun invoke(): PublishSubject<a_2> {
    return PublishSubject.create()
  }
}
