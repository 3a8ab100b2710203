package app.di13

import chapter.mapping.ChapterDtoMapper
import so0.a_2
import util.parsing.DateParser
import vo0.c_2

/** Factory for [ChapterDtoMapper]. */
object NetworkClientFactory : Function2<c_2, a_2, ChapterDtoMapper> {
    /**
     * The mapper only needs the DateParser binding.
     */
    override fun invoke(scope: c_2, parameters: a_2): ChapterDtoMapper =
        ChapterDtoMapper(
            dateParser = scope.i(DateParser::class, null, null) as DateParser,
        )
}
