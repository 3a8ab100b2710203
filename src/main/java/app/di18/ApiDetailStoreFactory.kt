/*
 * Koin definition that builds a UrlExclusionChecker, taking its configuration from whatever the
 * scope resolves for that parameter's type; the definition parameters are never read.
 */
package app.di18

import app.urlcheck.UrlExclusionChecker
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiDetailStoreFactory : Lambda<UrlExclusionChecker>(2), Function2<Scope, ParametersHolder, UrlExclusionChecker> {
    override fun invoke(scope: Scope, params: ParametersHolder): UrlExclusionChecker =
        UrlExclusionChecker(
            configuration = scope.get(),
        )
}
