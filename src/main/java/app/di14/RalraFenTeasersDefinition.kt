/*
 * Builds a RalraFenTeasersRepository from a RalraFenService, a teaser mapper, a ticker DTO parser
 * and the IO scheduler. AppComponents is resolved first because its itemsSource value parametrizes
 * the Retrofit instance that the service is created from.
 */
package app.di14

import app.page.remote.TickerDtoParser
import app.ui.nav.AppComponents
import ch.blick.news.news.data.ralrafen.datasource.remote.RalraFenService
import dramerio.RalraFenTeasersRepository
import org.koin.core.qualifier.named
import io.reactivex.rxjava3.core.Scheduler
import retrofit2.Retrofit
import org.koin.core.parameter.parametersOf
import org.koin.core.parameter.ParametersHolder
import ui.RalraFenTeaserMapper
import org.koin.core.scope.Scope

/**
 * Factory for RalraFenTeasersRepository whose Retrofit client points at the items source base URL.
 */
internal object RalraFenTeasersDefinition : (Scope, ParametersHolder) -> RalraFenTeasersRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RalraFenTeasersRepository {
        val appComponents = scope.get<AppComponents>()
        // The result of getAmount is turned into a string and handed to the Retrofit definition as
        // its only parameter.
        val baseUrl = appComponents.itemsSource.getAmount().toString()
        val service = scope.get<Retrofit> { parametersOf(baseUrl) }.create(RalraFenService::class.java)
        val mapper = scope.get<RalraFenTeaserMapper>()
        val dtoParser = scope.get<TickerDtoParser>()
        // Only the scheduler bound under the name ioScheduler is used.
        val scheduler = scope.get<Scheduler>(qualifier = named("ioScheduler"))
        return RalraFenTeasersRepository(service, mapper, dtoParser, scheduler)
    }
}
