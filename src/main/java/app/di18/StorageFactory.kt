/*
 * Produces AppSettings by resolving AppComponents from the scope, passing them to a new
 * NewsSettingsProvider and returning its createSettings result; the provider itself is not kept.
 */
package app.di18

import app.di2.AppSettings
import app.hero.NewsSettingsProvider
import app.ui.nav.AppComponents
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the settings from the app components.
 *
 * Returns: [AppSettings]
 */
class StorageFactory : Function2<Scope, ParametersHolder, AppSettings> {

  override fun invoke(factory: Scope, parametersHolder: ParametersHolder): AppSettings {
    val components = factory.get<AppComponents>()
    return NewsSettingsProvider(components).createSettings()
  }

  companion object {
    val instance = StorageFactory()
  }
}
