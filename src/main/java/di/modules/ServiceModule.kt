/*
 * Registers share-related objects with Koin; each factory entry builds a new instance on every
 * lookup.
 */
package di.modules

import app.share.AppShareViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import share.ShareChannels
import share.ShareIntentProvider
import share.ShareTargetLoader

fun ServiceModule(): Module = module {

    factory { ShareTargetLoader(get(), get()) }

    factory { ShareIntentProvider() }

    factory { ShareChannels() }

    // Callers pass the share URL as a Koin parameter, and the scheduler comes from the uiScheduler
    // qualifier.
    viewModel { (shareUrl: String) -> AppShareViewModel(get(), shareUrl, get(named("uiScheduler"))) }
}
