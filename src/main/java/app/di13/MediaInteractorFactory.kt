/*
 * Koin definition that builds the aliased MediaInteractor by resolving an unqualified
 * media.repository.MediaRepository from the given scope.
 */
package app.di13

import cydevo.media.MediaRepository as MediaInteractor
import media.repository.MediaRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MediaInteractorFactory : Function2<Scope, ParametersHolder, MediaInteractor> {
  /**
   * The p2 parameters are not forwarded; the repository lookup passes null qualifier and null
   * parameters.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): MediaInteractor =
      MediaInteractor(mediaRemoteDataSource = p1.get(clazz = MediaRepository::class, qualifier = null, parameters = null))
}
