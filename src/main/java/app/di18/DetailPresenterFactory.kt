/*
 * Builds a PathChecker, pulling its pathNormalizer from the Koin scope by type; the definition
 * parameters handed to invoke are ignored.
 */
package app.di18

import app.urlcheck.PathChecker
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DetailPresenterFactory : Lambda<PathChecker>(2), Function2<Scope, ParametersHolder, PathChecker> {
    override fun invoke(scope: Scope, params: ParametersHolder): PathChecker =
        PathChecker(pathNormalizer = scope.get())
}
