package app.piano.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SingletonFactory : (Scope, ParametersHolder) -> vk0.b_2 {
    override fun invoke(p1: Scope, p2: ParametersHolder): vk0.b_2 {
        // Delegates creation to vk0.b_2.o.a(); the Single registration keeps one result.
        return vk0.b_2.o.a()
    }
}
