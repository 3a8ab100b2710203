/*
 * Registers a Koin factory for VideoPlaylistRepository. It reads a value from AppComponents,
 * passes it as the parameter of a Retrofit instance, and creates a VideoPlaylistService from that
 * instance. The service is then handed to the repository along with the scheduler, mapper and
 * parser.
 */
package app.di14

import app.videoplaylist.remote.VideoPlaylistRepository
import app.ui.nav.AppComponents
import app.videoplaylist2.VideoPlaylistDtoMapper
import ch.blick.news.news.data.videoplaylist.remote.VideoPlaylistService
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.teaser4.VideoPlaylistDtoParser
import retrofit2.Retrofit

/**
 * Video Playlist Repository Definition
 */
val videoPlaylistRepositoryDefinition: Module = module {

    /**
     * Video Playlist Repository
     */
    factory {
        // The base URL is resolved before the Retrofit instance is requested
        val baseUrl = get<AppComponents>().resultHandler.getSubtitle()
        // The Retrofit definition receives baseUrl as its parameter, so the service matches the
        // value read during this resolution.
        val videoPlaylistService = get<Retrofit> {
            parametersOf(baseUrl)
        }.create(VideoPlaylistService::class.java)
        // ioScheduler is found through its name qualifier. Without a registration under that name,
        // this factory fails.
        VideoPlaylistRepository(
            ioScheduler = get(named("ioScheduler")),
            videoPlaylistDtoMapper = get<VideoPlaylistDtoMapper>(),
            videoPlaylistDtoParser = get<VideoPlaylistDtoParser>(),
            videoPlaylistService = videoPlaylistService
        )
    }
}
