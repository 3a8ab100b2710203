package action

import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Returns a new BehaviorSubject on every call, so callers never share one instance.
 */
object NewSubjectSupplier : () -> BehaviorSubject<DossierViewModel.Layout> {
    override fun invoke(): BehaviorSubject<DossierViewModel.Layout> {
        return BehaviorSubject.create()
    }
}
