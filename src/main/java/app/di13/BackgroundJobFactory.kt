package app.di13

import app.captions.CaptionsCueLoader
import app.texttrack.TextTrackLoader
import io.reactivex.rxjava3.core.Scheduler
import metadata.VttUrlParser
import so0.a_2
import text.cue.CueParser
import vo0.c_2

/** Factory for [CaptionsCueLoader]. */
object BackgroundJobFactory : Function2<c_2, a_2, CaptionsCueLoader> {
    /**
     * Cue parsing runs on the scheduler qualified "computationScheduler"; the same four
     * dependencies are also wired into MetadataCueLoader.
     */
    override fun invoke(scope: c_2, parameters: a_2): CaptionsCueLoader =
        CaptionsCueLoader(
            computationScheduler = scope.i(Scheduler::class, to0.b_2.b("computationScheduler"), null) as Scheduler,
            cueParser = scope.i(CueParser::class, null, null) as CueParser,
            textTrackLoader = scope.i(TextTrackLoader::class, null, null) as TextTrackLoader,
            vttUrlParser = scope.i(VttUrlParser::class, null, null) as VttUrlParser,
        )
}
