/*
 * Each call builds a new BehaviorSubject seeded with false, so every new subscriber first receives
 * false.
 */
package app.home

import io.reactivex.rxjava3.subjects.BehaviorSubject

private object FalseStateFactory : () -> BehaviorSubject<Boolean> {
    override fun invoke(): BehaviorSubject<Boolean> {
        return BehaviorSubject.createDefault(false)
    }

}
