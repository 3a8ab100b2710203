/*
 * Each call creates a new PublishSubject of Any, which delivers only items emitted after a
 * subscriber joins.
 */
package app.oblenix

object ObjectSubjectFactory : () -> io.reactivex.rxjava3.subjects.PublishSubject<Any> {
    override operator fun invoke(): io.reactivex.rxjava3.subjects.PublishSubject<Any> {
        return io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
    }
}
