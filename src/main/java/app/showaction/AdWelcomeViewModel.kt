package app.showaction

import app.welcome.AdWelcomeModel
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import gl0.n_2
import gl0.u_2
import gm0.b_2
import gm0.e_2

class AdWelcomeViewModel(
  override val model: AdWelcomeModel,
  private val uiScheduler: u_2,
  private val widgetEventSubject: e_2<in WidgetEvent>
) : WidgetController {

  /**
   * Created on first use, so the subject exists once the view holder or a publish call first
   * touches it.
   */
  private val actionSubject: e_2<AdWelcomeViewModelAction> by lazy { b_2<AdWelcomeViewModelAction>() }

  /**
   * Actions are delivered on uiScheduler, so handlers can change views directly.
   */
  fun observeActions(): n_2<AdWelcomeViewModelAction> {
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

  /**
   * Placement comes from model.adIdNative.
   */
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
