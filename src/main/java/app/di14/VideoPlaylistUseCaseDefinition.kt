package app.di14

import app.videoplaylist.remote.VideoPlaylistRepository
import org.koin.core.module.Module
import org.koin.dsl.module
import playlistdomain.VideoPlaylistUseCase

/**
 * Video playlist use case definition module
 */
val videoPlaylistUseCaseDefinition: Module = module {

    /**
     * Video Playlist Use Case
     */
    factory {
        // The repository is resolved per use case, so each one gets its own Retrofit service.
        VideoPlaylistUseCase(
            videoPlaylistRepository = get<VideoPlaylistRepository>()
        )
    }
}
