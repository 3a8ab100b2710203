package app.piano.di

import so0.a_2
import tracking2.ActionParametersParser
import vo0.c_2

internal object DrDataFactory : (c_2, a_2) -> ActionParametersParser {
    override fun invoke(p1: c_2, params: a_2): ActionParametersParser {
        // Depends on an m6.b_2 binding that this module does not register.
        return ActionParametersParser(
            p1.i(m6.b_2::class, null, null)
        )
    }
}
