/*
 * Keeps the visibility of a loading indicator as a boolean stream; show and hide push true or
 * false into it.
 */
package app.bites.ui

import app.dramerio.RalraFenTopModel
import app.widget4.WidgetController
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject

class ProgressIndicatorViewModel(
   override val model: RalraFenTopModel,
   private val uiScheduler: Scheduler
) : WidgetController {

   /**
    * Starts at false and replays the latest value, so each new subscriber learns the current state
    * at once.
    */
   private val isProgressIndicatorVisibleSubject: Subject<Boolean> by lazy { BehaviorSubject.createDefault(false) }

   fun hideProgressIndicator() {
      isProgressIndicatorVisibleSubject.onNext(false)
   }

   fun observeProgressIndicatorVisible(): Observable<Boolean> =
      isProgressIndicatorVisibleSubject
         .observeOn(uiScheduler)


   fun showProgressIndicator() {
      isProgressIndicatorVisibleSubject.onNext(true)
   }

   companion object {

   }
}
