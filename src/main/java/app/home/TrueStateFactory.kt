/*
 * Each call builds a new BehaviorSubject seeded with true, which new subscribers receive first.
 */
package app.home

import io.reactivex.rxjava3.subjects.BehaviorSubject

private object TrueStateFactory : () -> BehaviorSubject<Boolean> {
    override fun invoke(): BehaviorSubject<Boolean> {
        return BehaviorSubject.createDefault(true)
    }

}
