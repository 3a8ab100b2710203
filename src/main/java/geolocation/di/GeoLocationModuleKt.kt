/*
 * A Koin module that wires geolocation. It provides a new checker per request, backed by a
 * Retrofit service, and a single shared SwitzerlandCheck.
 */
package geolocation.di

import buildinfo.Configuration
import ch.blick.news.geolocation.datasource.remote.GeoLocationService
import geolocation.GeoLocationChecker
import io.reactivex.rxjava3.core.Scheduler
import location.SwitzerlandCheck
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

fun geoLocationModule() =
    module {
        // Each injection creates a fresh checker. Its Retrofit service targets the configured
        // geolocation base URL, and it runs on the scheduler named "ioScheduler".
        factory {
            val configuration = get<Configuration>()
            val dataSourceUrl = configuration.url.geoLocationApiBaseUrl.toString()
            val retrofitService = get<Retrofit> { parametersOf(dataSourceUrl) }.create(GeoLocationService::class.java)
            val ioScheduler = get<Scheduler>(named("ioScheduler"))
            GeoLocationChecker(retrofitService, ioScheduler)
        }
        // One instance for the whole container. Its data source is whatever the container resolves
        // for that parameter type.
        single { SwitzerlandCheck(geoLocationRemoteDataSource = get()) }
    }
