/*
 * Koin definition that returns a new HeroModuleAnalytics with no dependencies. Both the scope and
 * the parameters are ignored.
 */
package app.di18

import app.hero.HeroModuleAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HeroModuleAnalyticsDefinition : (Scope, ParametersHolder) -> HeroModuleAnalytics {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HeroModuleAnalytics {
        return HeroModuleAnalytics()
    }
}
