/*
 * Turns CTA clicks into ContinueAction events on a PublishSubject, which the fragment observes on
 * uiScheduler. It also supplies the base bottom margin for the CTA from resources.
 */
package app.onboarding4

import androidx.lifecycle.ViewModel
import ch.blick.news.fr.R
import app.onboarding.OnboardingFlow
import app.extensions.orZero
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import app.resources.ResourceProvider

class OnboardingWelcomeViewModel(
    private val coordinator: OnboardingFlow,
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler,
) : ViewModel() {

    /**
     * A PublishSubject delivers only to current subscribers, so an action emitted while no view is
     * subscribed is lost.
     */
    private val actionSubject: Subject<OnboardingWelcomeViewModelAction> by lazy {
        PublishSubject.create()
    }

    fun actions(): Observable<OnboardingWelcomeViewModelAction> =
        actionSubject.hide().observeOn(uiScheduler)

    fun getCtaMarginBottom(): Int {
        return resourcesProvider
            .getDimensionPixels(R.dimen.onboarding_cta_button_margin_vertical)
            .orZero()
    }

    fun onCtaClicked(viewId: Int) {
        if (viewId == R.id.onboarding_welcome_cta_button) {
            actionSubject.onNext(ContinueAction)
        }
    }
}
