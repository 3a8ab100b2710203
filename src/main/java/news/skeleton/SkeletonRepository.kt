/*
 * Loads the app skeleton from the news service and turns it into a normalized Skeleton in one Rx
 * chain: fetch on the IO scheduler, retry with exponential backoff, parse, map and normalize.
 */
package news.skeleton

import app.dto.parser2.SkeletonDtoParser
import app.rx.retryWithExponentialBackoff
import ch.blick.news.news.data.NewsService
import menu2.SkeletonDtoMapper
import menu3.Skeleton
import lj.SkeletonNormalizer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import skeleton2.SkeletonDto

class SkeletonRepository(
    private val ioScheduler: Scheduler,
    private val newsService: NewsService,
    private val skeletonDtoMapper: SkeletonDtoMapper,
    private val skeletonDtoParser: SkeletonDtoParser,
    private val skeletonNormalizer: SkeletonNormalizer
) {

    fun getSkeleton(): Single<Skeleton> =
        newsService.getSkeleton()
            .subscribeOn(ioScheduler)
            .retryWhen { retryWithExponentialBackoff(it, ioScheduler) }
            .map(skeletonDtoParser::parseSkeleton)
            .map { skeletonDtoMapper.mapSkeleton(it) ?: throw SkeletonParseException(it) }
            .map(skeletonNormalizer::normalize)

    class SkeletonParseException(skeletonDto: SkeletonDto) :
        Exception("Unable to extract a skeleton from the SkeletonDto: $skeletonDto")
}
