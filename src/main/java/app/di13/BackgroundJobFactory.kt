/*
 * Builds a CaptionsCueLoader from four scope dependencies: a cue parser, a text-track loader, a
 * VTT URL parser and the computation scheduler. WorkerFactory wires MetadataCueLoader from the
 * identical four lookups.
 */
package app.di13

import app.captions.CaptionsCueLoader
import app.texttrack.TextTrackLoader
import io.reactivex.rxjava3.core.Scheduler
import metadata.VttUrlParser
import org.koin.core.parameter.ParametersHolder
import text.cue.CueParser
import org.koin.core.scope.Scope

/** Factory for [CaptionsCueLoader]. */
object BackgroundJobFactory : Function2<Scope, ParametersHolder, CaptionsCueLoader> {
    /**
     * Parameters are unused; every argument comes from the scope, and the scheduler is picked by
     * the "computationScheduler" qualifier.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CaptionsCueLoader =
        CaptionsCueLoader(
            computationScheduler = scope.get(Scheduler::class, org.koin.core.qualifier.named("computationScheduler"), null) as Scheduler,
            textTrackMapper = scope.get(CueParser::class, null, null) as CueParser,
            textTrackRepository = scope.get(TextTrackLoader::class, null, null) as TextTrackLoader,
            vttFileNameParser = scope.get(VttUrlParser::class, null, null) as VttUrlParser,
        )
}
