package section2

import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Each call yields BehaviorSubject.createDefault(false); the paired factory below yields true.
 */
object SectionViewModelH : () -> BehaviorSubject<Boolean> {
    override fun invoke(): BehaviorSubject<Boolean> {
        return BehaviorSubject.createDefault(false)
    }
}
