package app.piano.di

import org.koin.core.parameter.ParametersHolder
import tracking2.ActionParametersParser
import util.parsing.JsonObjectReader
import org.koin.core.scope.Scope

internal object DrDataFactory : (Scope, ParametersHolder) -> ActionParametersParser {
    override fun invoke(p1: Scope, params: ParametersHolder): ActionParametersParser {
        // Depends on a JsonObjectReader binding that this module does not register.
        return ActionParametersParser(
            p1.get(JsonObjectReader::class, null, null)
        )
    }
}
