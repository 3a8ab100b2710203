/*
 * Creates a TwitterPresenter from the first Koin parameter's ScreenDependencies; unlike the
 * three-argument factories, it also passes cmpRepository, ahead of events.
 */
package app.di18

import app.twitter.TwitterPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ProviderServiceFactory : (Scope, ParametersHolder) -> TwitterPresenter = { scope, params ->
    val dependencies = params.component1<ScreenDependencies>()
    TwitterPresenter(dependencies.cmpRepository, dependencies.events, dependencies.metadataProvider, dependencies.navigationController)
}
