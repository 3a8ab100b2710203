package app.di14

import app.ui.nav.AppComponents
import so0.ParametersHolder
import so0.parametersOf
import vo0.Scope

/**
 * Supplies the current user id as a parameter holder, read anew on every call.
 */
class UserIdQualifierProvider(private val scope: Scope) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder =
        parametersOf(scope.get<AppComponents>(qualifier = null, parameters = null).resultHandler.userId())
}
