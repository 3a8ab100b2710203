/*
 * Builds app.sydano.PathMetadataFactory, aliased here as ReferencePathResolver, from an article id
 * parser and a path type provider, both resolved from the Koin scope.
 */
package app.di18

import app.sydano.PathMetadataFactory as ReferencePathResolver
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RequestSettingsFactory : Lambda<ReferencePathResolver>(2), Function2<Scope, ParametersHolder, ReferencePathResolver> {
    override fun invoke(scope: Scope, params: ParametersHolder): ReferencePathResolver =
        ReferencePathResolver(
            articleIdParser = scope.get(),
            pathTypeProvider = scope.get(),
        )
}
