package app.di13

import app.captions.MetadataCueLoader
import app.texttrack.TextTrackLoader
import io.reactivex.rxjava3.core.Scheduler
import metadata.VttUrlParser
import so0.a_2
import text.cue.CueParser
import vo0.c_2

/** Factory for [MetadataCueLoader]. */
object WorkerFactory : Function2<c_2, a_2, MetadataCueLoader> {
    /**
     * Mirrors the CaptionsCueLoader wiring, including the "computationScheduler" qualifier, so
     * changes to one usually belong in both.
     */
    override fun invoke(scope: c_2, parameters: a_2): MetadataCueLoader =
        MetadataCueLoader(
            computationScheduler = scope.i(Scheduler::class, to0.b_2.b("computationScheduler"), null) as Scheduler,
            cueParser = scope.i(CueParser::class, null, null) as CueParser,
            textTrackLoader = scope.i(TextTrackLoader::class, null, null) as TextTrackLoader,
            vttUrlParser = scope.i(VttUrlParser::class, null, null) as VttUrlParser,
        )
}
