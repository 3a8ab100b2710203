package app.piano.di

import piano.PianoTemplateController
import piano.PianoTemplateJsInterface
import so0.a_2
import vo0.c_2

internal object CrFactory :
    (c_2, a_2) -> PianoTemplateController {
    override fun invoke(p1: c_2, p2: a_2): PianoTemplateController {
        // Receives a newly built PianoTemplateJsInterface each time, not a shared one.
        return PianoTemplateController(
            p1.i(PianoTemplateJsInterface::class, null, null)
        )
    }
}
