/*
 * Builds a SocialFacebookPresenter from the ScreenDependencies in the first Koin parameter, with
 * cmpRepository coming before events, metadata provider and navigation controller.
 */
package app.di18

import app.social.SocialFacebookPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val TripleServiceFactory : (Scope, ParametersHolder) -> SocialFacebookPresenter = { scope, params ->
    val dependencies = params.component1<ScreenDependencies>()
    SocialFacebookPresenter(dependencies.cmpRepository, dependencies.events, dependencies.metadataProvider, dependencies.navigationController)
}
