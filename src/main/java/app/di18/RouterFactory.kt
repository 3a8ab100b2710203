/*
 * Builds a TeaserTracker whose two constructor arguments are both resolved from the scope by their
 * declared types; passed parameters are ignored.
 */
package app.di18

import app.analytics4.TeaserTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for [TeaserTracker].
 */
class RouterFactory : Function2<Scope, ParametersHolder, TeaserTracker> {

  override fun invoke(factory: Scope, parametersHolder: ParametersHolder): TeaserTracker = TeaserTracker(factory.get(), factory.get())

  companion object {
    val instance = RouterFactory()
  }
}
