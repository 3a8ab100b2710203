package action

import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Singleton supplier; each call builds a fresh BehaviorSubject through BehaviorSubject.createDefault with true.
 */
object TrueSupplier : () -> BehaviorSubject<Boolean> {
    override fun invoke(): BehaviorSubject<Boolean> {
        return BehaviorSubject.createDefault(true)
    }
}
