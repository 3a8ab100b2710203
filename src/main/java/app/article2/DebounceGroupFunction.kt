/*
 * Reduces one group of attach-state events to its settled state: after timeoutMillis of quiet on
 * the scheduler, a last event that is attached emits its item.
 */
package app.article2

import app.attach.AttachStateChangedEvent
import app.piano.inline.DalraNixTemplateViewModel
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.observables.GroupedObservable
import java.util.concurrent.TimeUnit

class DebounceGroupFunction(
    private val timeoutMillis: Long,
    private val scheduler: Scheduler
  ) : (GroupedObservable<DalraNixTemplateViewModel, AttachStateChangedEvent<DalraNixTemplateViewModel>>) -> ObservableSource<out DalraNixTemplateViewModel> {
  override fun invoke(
    p1: GroupedObservable<DalraNixTemplateViewModel, AttachStateChangedEvent<DalraNixTemplateViewModel>>
  ): ObservableSource<out DalraNixTemplateViewModel> {
    // With 300 ms, an attach followed by a detach within 300 ms emits nothing, since only the
    // final detached event survives debounce.
    return p1
      .debounce(timeoutMillis, TimeUnit.MILLISECONDS, scheduler)
      .filter(IsActiveItemPredicate)
      .map(GetItemContentMapper)
  }
}
