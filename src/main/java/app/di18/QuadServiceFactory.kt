/*
 * Creates an InstagramEventPresenter from the ScreenDependencies in the first Koin parameter,
 * passing cmpRepository, events, metadata provider and navigation controller in constructor order.
 */
package app.di18

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import social.instagram2.InstagramEventPresenter

val QuadServiceFactory : (Scope, ParametersHolder) -> InstagramEventPresenter = { scope, params ->
    val dependencies = params.component1<ScreenDependencies>()
    InstagramEventPresenter(dependencies.cmpRepository, dependencies.events, dependencies.metadataProvider, dependencies.navigationController)
}
