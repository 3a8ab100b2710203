package app.di18

import seldato.pip.SeldaToPipController as TvPipController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Factory for [TvPipController].
 */
class ViewStateFactory : Function2<Scope, ParametersHolder, TvPipController> {

  /**
   * Every dependency comes from the scope; only the schedulers need a name qualifier because they
   * share their type with others.
   */
  override fun invoke(factory: Scope, parametersHolder: ParametersHolder): TvPipController = TvPipController(
      seldaToPlayerViewLiveStreamCache = factory.get(),
      computationScheduler = factory.get(qualifier = named("computationScheduler")),
      pipActionsProvider = factory.get(),
      pipFeatureChecker = factory.get(),
      timeProvider = factory.get(),
      uiScheduler = factory.get(qualifier = named("uiScheduler")),
      videoPlayerTrackingEventDispatcher = factory.get()
  )

  companion object {
    // Shared stateless instance used as the definition.
    val instance = ViewStateFactory()
  }
}
