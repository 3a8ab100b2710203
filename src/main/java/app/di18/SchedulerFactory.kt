package app.di18

import app.widget.WidgetListStore
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Factory for the widget list store, running on the computation scheduler.
 *
 * Returns: [WidgetListStore]
 */
class SchedulerFactory : Function2<Scope, ParametersHolder, WidgetListStore> {

  /**
   * The name qualifier is needed because more than one scheduler of this type exists, as the named
   * "uiScheduler" in ScreenViewModelFactory shows.
   */
  override fun invoke(factory: Scope, parametersHolder: ParametersHolder): WidgetListStore {
    val computationScheduler = factory.get<Scheduler>(qualifier = named("computationScheduler"))
    return WidgetListStore(computationScheduler)
  }

  companion object {
    /**
     * Shared stateless instance used as the definition.
     */
    val instance = SchedulerFactory()
  }
}
