package app.di13

import org.koin.core.parameter.parametersOf
import app.config4.serverUrl

// Base URL parameter for the Retrofit instance that backs the text track service.
internal object CdnBaseUrlProvider : Function0<org.koin.core.parameter.ParametersHolder> {
    /**
     * The URL keeps its trailing slash because Retrofit requires the base URL to end with one.
     */
    override fun invoke() = parametersOf(serverUrl("https://cdn.jwplayer.com/"))
}
