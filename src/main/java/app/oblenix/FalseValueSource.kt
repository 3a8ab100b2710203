/*
 * Each call creates a new BehaviorSubject seeded with false, so every subscriber receives false
 * until another value arrives.
 */
package app.oblenix

object FalseValueSource : () -> io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> {
    override operator fun invoke(): io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> {
        return io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault<Boolean>(false)
    }
}
