/*
 * Registers a Koin factory for PageRepository, which takes its scheduler, configuration, network
 * service, mapper, parser and path filter from the container.
 */
package app.di14

import app.page.dto.PageDtoParser
import app.text.LocalePathFilter
import app.ui.nav.AppComponents
import app.metadata2.PageMapper
import ch.blick.news.news.data.NewsService
import news.pages.PageRepository
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * News data repository definition module
 */
val newsPageRepositoryDefinition: Module = module {
    /**
     * News data repository dependencies
     */
    factory {
        // Each time a repository is resolved, a Retrofit instance is requested with the
        // AppComponents subtitle value as its parameter, and a new NewsService is created from it.
        // An "ioScheduler" registration must exist.
        PageRepository(
            ioScheduler = get(named("ioScheduler")),
            newsConfiguration = get<AppComponents>(),
            newsService = get<Retrofit> { parametersOf(get<AppComponents>().resultHandler.getSubtitle()) }.create(NewsService::class.java),
            pageDtoMapper = get<PageMapper>(),
            pageDtoParser = get<PageDtoParser>(),
            pathNormalizer = get<LocalePathFilter>()
        )
    }
}
