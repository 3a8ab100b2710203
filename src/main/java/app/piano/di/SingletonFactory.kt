package app.piano.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SingletonFactory : (Scope, ParametersHolder) -> io.piano.android.composer.Composer {
    override fun invoke(p1: Scope, p2: ParametersHolder): io.piano.android.composer.Composer {
        // Delegates creation to io.piano.android.composer.Composer.getInstance(); the Single registration keeps one result.
        return io.piano.android.composer.Composer.getInstance()
    }
}
