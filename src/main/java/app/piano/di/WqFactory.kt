package app.piano.di

import so0.a_2
import vo0.c_2
import piano.token.mapper.PianoTokenMapper

internal object WqFactory : (c_2, a_2) -> PianoTokenMapper {
    override fun invoke(p1: c_2, p2: a_2): PianoTokenMapper {
        // Stateless construction with no dependencies; parameters are ignored.
        return PianoTokenMapper()
    }
}
