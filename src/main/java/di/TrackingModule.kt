/*
 * Koin module giving a fresh EventStreamSource, built from an injected dependency, per request.
 */
package di

import app.events.EventStreamSource
import org.koin.dsl.module

fun createTrackingModule() = module {
    factory { EventStreamSource(get()) }
}
