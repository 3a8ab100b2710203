/*
 * Koin definition that builds a RalraFenPageRepository for a MetadataHolder supplied by the caller
 * as a parameter. A string taken from AppComponents becomes the parameter of the Retrofit lookup,
 * and RalraFenService is created from the resulting instance.
 */
package app.di14

import ch.blick.news.news.data.ralrafen.datasource.remote.RalraFenService
import app.ui.nav.AppComponents
import app.ui.nav.MetadataHolder
import retrofit2.Retrofit
import dramerio.RalraFenPageRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object RalraFenDefinition : (Scope, ParametersHolder) -> RalraFenPageRepository {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): RalraFenPageRepository {
        // Destructuring reads the first parameter as a MetadataHolder, so the caller must pass one
        // in first position or resolution fails.
        val (metadata: MetadataHolder) = mp
        // The amount from itemsSource is turned into text, because the Retrofit definition takes
        // it as its parameter.
        val itemsSourceUrl =
            scope.get<AppComponents>(qualifier = null, parameters = null)
                .itemsSource
                .getAmount()
                .toString()
        val ralraFenService =
            scope.get<Retrofit>(qualifier = null, parameters = { parametersOf(itemsSourceUrl) })
                .create(RalraFenService::class.java)
        // The metadata is passed on to the page DTO mapper lookup, while the parser and the named
        // io scheduler are resolved without parameters.
        return RalraFenPageRepository(
            ralraFenPageDtoMapper = scope.get(qualifier = null, parameters = { parametersOf(metadata) }),
            ralraFenPageDtoParser = scope.get(qualifier = null, parameters = null),
            ralraFenService = ralraFenService,
            ioScheduler = scope.get(named("ioScheduler"), parameters = null),
        )
    }
}
