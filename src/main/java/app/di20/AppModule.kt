/*
 * Registers the logcat helpers as factories, so each injection gets a fresh instance, plus the
 * debug view model. Both helpers take the scheduler named ioScheduler.
 */
package app.di20

import ch.blick.news.debug.ui.DebugViewModel
import app.logcat.LogcatExporter
import app.logcat.LogcatRecorder
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

fun appModule(): Module = module {
    factory { LogcatExporter(get(), get(named("ioScheduler")), get()) }
    factory { LogcatRecorder(get(), get(named("ioScheduler"))) }
    viewModel { DebugViewModel(get(), get(), get(), get(), get(), get()) }
}
