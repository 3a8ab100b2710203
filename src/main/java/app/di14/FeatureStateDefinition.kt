package app.di14

import app.version2.AppVersionValidator
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Feature-specific state and validation definition module
 */
val featureStateDefinition: Module = module {
    /**
     * App Version Validator
     */
    factory { AppVersionValidator() }
}
