/*
 * Creates a new TallelinMetadataProvider on every call; nothing is resolved from the scope and the
 * passed parameters are not read.
 */
package app.di18

import app.hero.TallelinMetadataProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for [TallelinMetadataProvider].
 */
class EmptyStateFactory : Function2<Scope, ParametersHolder, TallelinMetadataProvider> {

  override fun invoke(factory: Scope, parametersHolder: ParametersHolder): TallelinMetadataProvider = TallelinMetadataProvider()

  companion object {
    val instance = EmptyStateFactory()
  }
}
