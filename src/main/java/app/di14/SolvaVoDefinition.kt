package app.di14

import solvavo.SolvaVoSource
import org.koin.core.module.Module
import org.koin.dsl.module
import recommendations.SolvaVoRepository

/**
 * Article recommendations definition module
 */
val solvaVoDefinition: Module = module {
    /**
     * Article Recommendations Repository
     */
    factory {
        // Every repository gets whatever SolvaVoSource the container provides at
        // resolution time.
        SolvaVoRepository(
            solvaVoSource = get<SolvaVoSource>()
        )
    }
}
