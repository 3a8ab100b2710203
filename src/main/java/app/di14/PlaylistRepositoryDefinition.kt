package app.di14

import videoplaylist.VideoPlaylistRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates the video playlist repository on top of its remote data source, which is resolved unqualified from the scope.
 */
internal object PlaylistRepositoryDefinition : (Scope, ParametersHolder) -> VideoPlaylistRepository {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): VideoPlaylistRepository =
        VideoPlaylistRepository(
            videoPlaylistRemoteDataSource = scope.get(qualifier = null, parameters = null),
        )
}
