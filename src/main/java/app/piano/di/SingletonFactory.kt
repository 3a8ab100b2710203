package app.piano.di

import so0.a_2
import vo0.c_2

internal object SingletonFactory : (c_2, a_2) -> io.piano.android.composer.Composer {
    override fun invoke(p1: c_2, p2: a_2): io.piano.android.composer.Composer {
        // Delegates creation to io.piano.android.composer.Composer.getInstance(); the Single registration keeps one result.
        return io.piano.android.composer.Composer.getInstance()
    }
}
