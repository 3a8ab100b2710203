/*
 * Creates the type imported here as BillingClient, which is weatherdata.WeatherRepository, from a
 * location provider and a weather repository, both resolved from the scope by type without
 * qualifiers.
 */
package app.di14

import weatherdata.WeatherRepository as BillingClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BillingClientDefinition : (Scope, ParametersHolder) -> BillingClient {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BillingClient {
        return BillingClient(
                locationProvider = scope.get(qualifier = null, parameters = null),
                weatherRepository = scope.get(qualifier = null, parameters = null)
        )
    }
}
