/*
 * Builds a WeatherViewMapper, supplying the resources provider resolved by type from the Koin
 * scope and ignoring the definition parameters.
 */
package app.di18

import app.weather.ui.WeatherViewMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubscriptionStoreFactory : Lambda<WeatherViewMapper>(2), Function2<Scope, ParametersHolder, WeatherViewMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): WeatherViewMapper =
        WeatherViewMapper(
            resourcesProvider = scope.get()
        )
}
