/*
 * Reads ScreenDependencies from the first Koin parameter and builds a TextBoxEventPresenter from
 * its events, metadata provider and navigation controller.
 */
package app.di18

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import textbox3.TextBoxEventPresenter

internal val ProviderResultFactory : (Scope, ParametersHolder) -> TextBoxEventPresenter = { scope, params ->
    val dependencies = params.component1<ScreenDependencies>()
    TextBoxEventPresenter(dependencies.events, dependencies.metadataProvider, dependencies.navigationController)
}
