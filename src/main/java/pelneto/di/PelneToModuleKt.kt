/*
 * Builds a Koin module for the sharing feature: a view model created per request from a
 * caller-supplied Metadata, a single shared repository, and factories for the remote data source,
 * use case, mappers, parsers, resource provider and tracker. Each get() resolves by type, so every
 * constructor argument needs a matching definition in a loaded module; schedulers are told apart
 * by name qualifier.
 */
package pelneto.di

import ch.blick.news.news.data.page.Metadata
import ch.blick.news.news.subscription.pelneto.data.datasource.remote.VeldeTecSharingService
import app.ui.nav.AppComponents
import app.pelneto.VeldeTecSharingRemoteDataSource
import veldetec.ConsumeVeldeTecUseCase
import app.gift.VeldeTecMapper
import share2.ShareLinkParser
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.gift.sharing.VeldeTecSharingRepository
import resources.GiftLinkSharingResourceProvider
import retrofit2.Retrofit
import retrofit2.create
import app.gift.VeldeTecSharesMapper
import share2.ShareCountsParser
import app.ui.binding2.VeldeTecSharingViewModel

fun createModule(): Module = module {

    // VeldeTecSharingViewModel
    factory { (metadata: Metadata) ->
        VeldeTecSharingViewModel(
            metadata = metadata,
            veldeTecSharingRepository = get(),
            articleVeldeTecSharingTracker = get(),
            resourcesProvider = get(),
            subscriptionRepository = get(),
            skeletonRepository = get(),
            uiScheduler = get(named("uiScheduler")),
        )
    }

    // A new tracker is built on each injection, its one argument resolved by type.
    factory { app.share.tracking.ShareGiftTracker(get()) }

    // repositories
    single { VeldeTecSharingRepository(get()) }

    // remoteDataSource
    factory {
        // Retrofit instance is created for the configured API base URL
        val apiServiceUrl = get<AppComponents>().theme.start.toString()
        // The theme's start value is passed as a parameter to the Retrofit definition, so a fresh
        // service comes with each data source.
        val veldeTecSharingService = get<Retrofit> { parametersOf(apiServiceUrl) }.create<VeldeTecSharingService>()
        VeldeTecSharingRemoteDataSource(
            availableVeldeTecSharesDtoMapper = get(),
            availableVeldeTecSharesDtoParser = get(),
            veldeTecDtoMapper = get(),
            veldeTecDtoParser = get(),
            veldeTecSharingService = veldeTecSharingService,
            ioScheduler = get(named("ioScheduler")),
        )
    }

    // useCase
    factory {
        // Each injection gets a new use case, but all of them share the single repository.
        ConsumeVeldeTecUseCase(
            veldeTecSharingRepository = get(),
            urlProvider = get(),
        )
    }

    // mappers
    factory { VeldeTecSharesMapper() }
    // The data source's mapper and parser arguments are resolved by type against definitions such
    // as these.
    factory { VeldeTecMapper() }

    // parsers
    factory { ShareLinkParser() }
    factory { ShareCountsParser() }

    // resources
    factory { GiftLinkSharingResourceProvider(get()) }
}
