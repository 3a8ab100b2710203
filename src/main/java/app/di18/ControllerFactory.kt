/*
 * Builds a ScoreboardLinkTracker for Koin, taking its single constructor argument from the scope
 * by type and ignoring any passed parameters.
 */
package app.di18

import app.analytics4.ScoreboardLinkTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for [ScoreboardLinkTracker].
 */
class ControllerFactory : Function2<Scope, ParametersHolder, ScoreboardLinkTracker> {

  override fun invoke(factory: Scope, parametersHolder: ParametersHolder): ScoreboardLinkTracker = ScoreboardLinkTracker(
      factory.get()
  )

  companion object {
    // Holds no state, so this one shared instance can serve every resolution.
    val instance = ControllerFactory()
  }
}
