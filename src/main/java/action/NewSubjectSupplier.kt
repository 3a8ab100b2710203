package action

import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Returns a new BehaviorSubject on every call, so callers never share one instance.
 */
object NewSubjectSupplier : () -> BehaviorSubject<DossierFragment.Layout2> {
    override fun invoke(): BehaviorSubject<DossierFragment.Layout2> {
        return BehaviorSubject.create()
    }
}
