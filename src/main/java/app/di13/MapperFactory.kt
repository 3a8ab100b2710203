/*
 * Koin definition that builds a ControlBarStyleProvider from the DeviceInfoProvider resolved in
 * the calling scope and ignores passed parameters.
 */
package app.di13

import player.ui.config.ControlBarStyleProvider
import org.koin.core.scope.Scope
import app.resources.DeviceInfoProvider

object MapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ControlBarStyleProvider> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): ControlBarStyleProvider {
        return ControlBarStyleProvider(scope.get<DeviceInfoProvider>())
    }
}
