package app.di14

import app.page.remote.TickerDtoParser
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Ticker DTO parser definition module
 */
val visualizerDefinition: Module = module {
    /**
     * Ticker DTO Parser
     */
    factory { TickerDtoParser() }
}
