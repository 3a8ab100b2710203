package app.piano.di

import app.ui.nav.AppComponents
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigFactory : (Scope, ParametersHolder) -> sk0.a_2 {
    override fun invoke(p1: Scope, params: ParametersHolder): sk0.a_2 {
        // The config URL is read from the start screen settings at the moment of resolution.
        return sk0.a_2 (
            p1.get<AppComponents>(AppComponents::class, null, null).getStartScreen().getConfigUrl()
        )
    }

}
