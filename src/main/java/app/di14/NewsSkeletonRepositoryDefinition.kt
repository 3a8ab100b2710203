/*
 * Assembles a SkeletonRepository from the IO scheduler, a Retrofit-backed NewsService and the
 * skeleton mapper, parser and normalizer, all resolved from the Koin scope on every call.
 */
package app.di14

import ch.blick.news.news.data.NewsService
import org.koin.core.qualifier.named
import io.reactivex.rxjava3.core.Scheduler
import lj.SkeletonNormalizer
import menu2.SkeletonDtoMapper
import news.skeleton.SkeletonRepository
import app.dto.parser2.SkeletonDtoParser
import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory that builds a SkeletonRepository each time the container resolves it, pulling every
 * collaborator from the given scope.
 */
object NewsSkeletonRepositoryDefinition : (Scope, ParametersHolder) -> SkeletonRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SkeletonRepository {
        // Only the binding named ioScheduler is taken here, so an unqualified Scheduler lookup
        // would reach a different definition or none.
        val scheduler: Scheduler = scope.get(Scheduler::class, qualifier = named("ioScheduler"))
        // The Retrofit instance is resolved with parameters from UserIdQualifierProvider, and
        // create then returns a NewsService implementation whose calls go through that client.
        val service = scope.get<Retrofit>(Retrofit::class, parameters = app.di14.UserIdQualifierProvider(scope))
            .create(NewsService::class.java)
        val skeletonDtoMapper: SkeletonDtoMapper = scope.get(SkeletonDtoMapper::class)
        val skeletonDtoParser: SkeletonDtoParser = scope.get(SkeletonDtoParser::class)
        val skeletonNormalizer: SkeletonNormalizer = scope.get(SkeletonNormalizer::class)

        return SkeletonRepository(scheduler, service, skeletonDtoMapper, skeletonDtoParser, skeletonNormalizer)
    }
}
