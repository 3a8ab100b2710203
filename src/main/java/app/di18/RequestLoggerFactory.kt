/*
 * Returns a new AdWelcomeModelFactory built with no arguments; neither the Koin scope nor the
 * definition parameters are consulted.
 */
package app.di18

import app.sydano.AdWelcomeModelFactory
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RequestLoggerFactory : Lambda<AdWelcomeModelFactory>(2), Function2<Scope, ParametersHolder, AdWelcomeModelFactory> {
    override fun invoke(scope: Scope, params: ParametersHolder): AdWelcomeModelFactory =
        AdWelcomeModelFactory()
}
