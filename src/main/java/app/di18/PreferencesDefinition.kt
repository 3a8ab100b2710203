package app.di18

import app.hero.HeroModuleAnalytics
import so0.ParametersHolder
import vo0.Scope

/**
 * Returns a new HeroModuleAnalytics with no dependencies on each call.
 */
object PreferencesDefinition : (Scope, ParametersHolder) -> HeroModuleAnalytics {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HeroModuleAnalytics {
        return HeroModuleAnalytics()
    }
}
