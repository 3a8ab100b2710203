package app.piano.di

import piano.storage.PianoStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SimpleFactory : (Scope, ParametersHolder) -> PianoStorage {
    override fun invoke(implicit: Scope, params: ParametersHolder): PianoStorage {
        // Has no dependencies and ignores the parameters; each lookup yields a new empty storage.
        return PianoStorage()
    }

}
