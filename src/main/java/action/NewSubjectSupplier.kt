package action

import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Returns a new BehaviorSubject on every call, so callers never share one instance.
 */
object NewSubjectSupplier : () -> BehaviorSubject<AdvertisingParser.DossierState> {
    override fun invoke(): BehaviorSubject<AdvertisingParser.DossierState> {
        return BehaviorSubject.create()
    }
}
