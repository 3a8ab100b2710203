/*
 * Each call creates a new BehaviorSubject seeded with true, so every subscriber receives true
 * until another value arrives.
 */
package app.oblenix

object TrueValueSource : () -> io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> {
    override operator fun invoke(): io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> {
        return io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault<Boolean>(true)
    }
}
