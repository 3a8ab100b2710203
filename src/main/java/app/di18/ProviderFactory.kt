/*
 * Builds a TableSponsoringTracker for Koin, taking its single constructor argument from the scope
 * by type and ignoring any passed parameters.
 */
package app.di18

import app.analytics4.TableSponsoringTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for [TableSponsoringTracker].
 */
class ProviderFactory : Function2<Scope, ParametersHolder, TableSponsoringTracker> {

  override fun invoke(factory: Scope, parametersHolder: ParametersHolder): TableSponsoringTracker = TableSponsoringTracker(
      factory.get()
  )

  companion object {
    val instance = ProviderFactory()
  }
}
