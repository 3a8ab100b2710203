/*
 * Builds a WebViewPresenter from six ScreenDependencies fields read from the first Koin parameter,
 * making it the only factory here that passes webViewTracker, alongside the widget controller
 * action subject.
 */
package app.di18

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import webview.WebViewPresenter

val WideServiceFactory : (Scope, ParametersHolder) -> WebViewPresenter = { scope, params ->
    val dependencies = params.component1<ScreenDependencies>()
    WebViewPresenter(dependencies.cmpRepository, dependencies.events, dependencies.metadataProvider, dependencies.navigationController, dependencies.webViewTracker, dependencies.widgetControllerActionSubject)
}
