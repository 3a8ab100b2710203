package section2

import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Builds a fresh PublishSubject on every call, so callers never share one.
 */
object SectionViewModelC : () -> PublishSubject<PageMarker> {
    override fun invoke(): PublishSubject<PageMarker> {
        return PublishSubject.create()
    }
}
