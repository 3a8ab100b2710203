/*
 * Koin definition that builds a UrlLanguageChecker from three dependencies, each resolved by type
 * from the scope; the lookup throws if any of them has no matching binding.
 */
package app.di18

import app.urlcheck.UrlLanguageChecker
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DetailControllerFactory : Lambda<UrlLanguageChecker>(2), Function2<Scope, ParametersHolder, UrlLanguageChecker> {
    override fun invoke(scope: Scope, params: ParametersHolder): UrlLanguageChecker =
        UrlLanguageChecker(
            configuration = scope.get(),
            httpUrlChecker = scope.get(),
            pathChecker = scope.get(),
        )
}
