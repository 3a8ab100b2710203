package app.di14

import app.ui.nav.AppComponents
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * Parameters carrying the links URL, resolved lazily from the app components
 */
fun Scope.preferencesQualifierDefinition(): ParametersDefinition = {
    parametersOf(get<AppComponents>().links.getText())
}
