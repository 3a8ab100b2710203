package app.piano.di

import piano.PianoTemplateJsInterface
import so0.a_2
import tracking2.ActionParametersParser
import vo0.c_2

internal object StorageFactory : (c_2, a_2) -> PianoTemplateJsInterface {
    override fun invoke(p1: c_2, p2: a_2): PianoTemplateJsInterface {
        // Wraps the ActionParametersParser, which is built fresh per lookup.
        return PianoTemplateJsInterface(
            p1.i(ActionParametersParser::class, null, null)
        )
    }
}
