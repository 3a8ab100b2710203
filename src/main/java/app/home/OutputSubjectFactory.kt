/*
 * Each call returns a fresh PublishSubject of WidgetAction, which replays nothing to late
 * subscribers.
 */
package app.home

import io.reactivex.rxjava3.subjects.PublishSubject

private object OutputSubjectFactory : () -> PublishSubject<WidgetAction> {
    override fun invoke(): PublishSubject<WidgetAction> {
        return PublishSubject.create()
    }

}
