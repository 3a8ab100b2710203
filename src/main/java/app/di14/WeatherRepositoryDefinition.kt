package app.di14

import app.ui.nav.AppComponents
import ch.blick.news.news.data.weather.datasource.remote.WeatherService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import weather.WeatherParser
import weather.WeatherRepository

/**
 * Koin definition for WeatherRepository. The Retrofit instance is resolved with the weather API base
 * URL taken from AppComponents (links), as it reads when this definition runs.
 */
internal object WeatherRepositoryDefinition : (Scope, ParametersHolder) -> WeatherRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WeatherRepository {
        // The scheduler must be registered under the "ioScheduler" name; an unnamed scheduler
        // binding will not satisfy this lookup.
        return WeatherRepository(
                ioScheduler = scope.get(qualifier = named("ioScheduler")),
                weatherParser = WeatherParser(),
                weatherService =
                        scope.get<Retrofit>(
                                parameters = {
                                    parametersOf(scope.get<AppComponents>().links.getText())
                                }
                        )
                                .create(WeatherService::class.java)
        )
    }
}
