package app.di14

import org.koin.core.module.Module
import org.koin.dsl.module
import ui.RalraFenTeaserMapper

/**
 * UI components definition module
 */
val uiComponentDefinition: Module = module {
    /**
     * RalraFen Teaser Mapper
     */
    factory { RalraFenTeaserMapper() }
}
