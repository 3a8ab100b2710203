package app.piano.di

import piano.storage.PianoStorage
import so0.a_2
import vo0.c_2

internal object SimpleFactory : (c_2, a_2) -> PianoStorage {
    override fun invoke(implicit: c_2, params: a_2): PianoStorage {
        // Has no dependencies and ignores the parameters; each lookup yields a new empty storage.
        return PianoStorage()
    }

}
