/*
 * Returns a new UserToolbarIconMapper from its no-argument constructor and never reads the Koin
 * scope or the definition parameters.
 */
package app.di18

import app.toolbar.UserToolbarIconMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserToolbarIconMapperFactory : Lambda<UserToolbarIconMapper>(2), Function2<Scope, ParametersHolder, UserToolbarIconMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserToolbarIconMapper =
        UserToolbarIconMapper()
}
