/*
 * Builds a MetadataCueLoader with the same four scope lookups that BackgroundJobFactory uses for
 * CaptionsCueLoader: cue parser, text-track loader, VTT URL parser and computation scheduler. The
 * two loaders therefore share whatever instances the scope provides for these types.
 */
package app.di13

import app.captions.MetadataCueLoader
import app.texttrack.TextTrackLoader
import io.reactivex.rxjava3.core.Scheduler
import metadata.VttUrlParser
import org.koin.core.parameter.ParametersHolder
import text.cue.CueParser
import org.koin.core.scope.Scope

/** Factory for [MetadataCueLoader]. */
object WorkerFactory : Function2<Scope, ParametersHolder, MetadataCueLoader> {
    /**
     * Every argument is passed by name, so reordering the constructor's parameters does not break
     * this call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MetadataCueLoader =
        MetadataCueLoader(
            computationScheduler = scope.get(Scheduler::class, org.koin.core.qualifier.named("computationScheduler"), null) as Scheduler,
            textTrackMapper = scope.get(CueParser::class, null, null) as CueParser,
            textTrackRepository = scope.get(TextTrackLoader::class, null, null) as TextTrackLoader,
            vttFileNameParser = scope.get(VttUrlParser::class, null, null) as VttUrlParser,
        )
}
