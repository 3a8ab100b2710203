/*
 * Creates a NetworkMonitor whose device information provider is resolved by type from the Koin
 * scope; definition parameters are ignored.
 */
package app.di18

import tracking8.NetworkMonitor
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkMonitorFactory : Lambda<NetworkMonitor>(2), Function2<Scope, ParametersHolder, NetworkMonitor> {
    override fun invoke(scope: Scope, params: ParametersHolder): NetworkMonitor =
        NetworkMonitor(
            deviceInformationProvider = scope.get(),
        )
}
