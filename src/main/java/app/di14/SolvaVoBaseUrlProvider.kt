package app.di14

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Provides the base URL for article recommendations when resolving Retrofit.
 */
internal class SolvaVoBaseUrlProvider(
        private val baseUrl: String
) : () -> ParametersHolder {
    /**
     * Packs the base URL as the single parameter handed to the Retrofit definition.
     */
    override fun invoke(): ParametersHolder {
        return parametersOf(baseUrl)
    }
}
