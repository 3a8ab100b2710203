package section2

import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Each call yields BehaviorSubject.createDefault(true); the paired factory above yields false.
 */
object SectionViewModelI : () -> BehaviorSubject<Boolean> {
    override fun invoke(): BehaviorSubject<Boolean> {
        return BehaviorSubject.createDefault(true)
    }
}
