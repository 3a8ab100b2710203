/*
 * Registers Koin factory definitions, so each lookup builds a new AdManager or SdkConfigurator,
 * with dependencies resolved from the container.
 */
package app.di12

import android.app.Application
import ch.dordario.apgconnect.ad.AdManager
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import sdk.init.SdkConfigurator

fun createAdModule(): Module = module {
    factory<AdManager> {
        AdManager(get())
    }
    factory<SdkConfigurator> {
        val application: Application = get()
        /** For Initialization in UI Thread -> use UI-Thread Scheduler */
        val scheduler: Scheduler = get(named("uiScheduler"))
        SdkConfigurator(application = application, uiScheduler = scheduler)
    }
}
