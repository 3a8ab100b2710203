package app.piano.di

import app.ui.nav.AppComponents
import so0.a_2
import vo0.c_2

internal object ConfigFactory : (c_2, a_2) -> sk0.a_2 {
    override fun invoke(p1: c_2, params: a_2): sk0.a_2 {
        // The config URL is read from the start screen settings at the moment of resolution.
        return sk0.a_2 (
            p1.i<AppComponents>(AppComponents::class, null, null).getStartScreen().getConfigUrl()
        )
    }

}
