/*
 * Koin definition that assembles a media.repository.MediaRepository from scope dependencies: an
 * "ioScheduler" Scheduler, a MediaDtoMapper, a PlaylistDtoParser and a MediaService created from
 * Retrofit. The Retrofit lookup passes the URL parameters built by JwPlayerUrlProvider.
 */
package app.di13

import ch.blick.news.seldato.data.media.datasource.remote.MediaService
import app.dto.parser.PlaylistDtoParser
import io.reactivex.rxjava3.core.Scheduler
import media.repository.MediaRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import text.cue.MediaDtoMapper
import retrofit2.Retrofit
import app.config4.serverUrl

object MediaRepositoryFactory : Function2<Scope, ParametersHolder, MediaRepository> {
  /**
   * The incoming p2 parameters are unused, and all four lookups resolve from p1 on each call, so
   * each dependency must already be registered.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): MediaRepository =
      MediaRepository(
      ioScheduler = p1.get(clazz = Scheduler::class, qualifier = named(
          "ioScheduler"), parameters = null),
      mediaDtoMapper = p1.get(clazz = MediaDtoMapper::class, qualifier = null, parameters = null),
      mediaDtoParser = p1.get(clazz = PlaylistDtoParser::class, qualifier = null, parameters = null),
      mediaService = p1.get<Retrofit>(clazz = Retrofit::class, qualifier = null, parameters = JwPlayerUrlProvider).create(MediaService::class.java))

  // Supplies the base URL used to resolve the Retrofit instance
  object JwPlayerUrlProvider : Function0<ParametersHolder> {
    // Each call builds a new ParametersHolder around serverUrl applied to the fixed CDN address.
    override fun invoke(): ParametersHolder = parametersOf(serverUrl("https://cdn.jwplayer.com/"))
  }
}
