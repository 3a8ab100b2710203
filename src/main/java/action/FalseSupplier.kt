package action

import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Singleton supplier; each call builds a fresh BehaviorSubject through BehaviorSubject.createDefault with false.
 */
object FalseSupplier : () -> BehaviorSubject<Boolean> {
    override fun invoke(): BehaviorSubject<Boolean> {
        return BehaviorSubject.createDefault(false)
    }
}
