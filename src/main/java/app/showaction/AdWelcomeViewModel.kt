/*
 * Turns an AdWelcomeModel into actions for the view holder and forwards ad events to the shared
 * widget event subject. publishState emits a ShowAction built from the model and dismissAd emits a
 * CollapseAction; both go through one subject delivered on uiScheduler.
 */
package app.showaction

import app.welcome.AdWelcomeModel
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

class AdWelcomeViewModel(
  override val model: AdWelcomeModel,
  private val uiScheduler: Scheduler,
  private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetController {

  /**
   * A PublishSubject keeps no past values, so only subscribers present at emission receive an
   * action.
   */
  private val actionSubject: Subject<AdWelcomeViewModelAction> by lazy { PublishSubject.create<AdWelcomeViewModelAction>() }

  fun observeActions(): Observable<AdWelcomeViewModelAction> {
    return actionSubject
      .observeOn(
        uiScheduler
      )
  }

  fun dismissAd() {
    actionSubject.onNext(CollapseAction)
  }

  fun onDismissClicked() {
    dismissAd()
  }

  fun notifyAdDismissed() {
    val event = AdDismissedEvent(presenter = this)
    widgetEventSubject.onNext(event)
  }

  fun notifyAdClicked() {
    val event = AdClickedEvent(presenter = this)
    widgetEventSubject.onNext(event)
  }

  fun publishCurrentState() {
    publishState(model)
  }

  fun publishState(model: AdWelcomeModel) {
    actionSubject.onNext(
      ShowAction(
        category = model.category,
        height = model.height,
        pageType = model.pageType,
        placement = model.adIdNative
      )
    )
  }
}
