/*
 * Koin definition that builds a PathClassifier, passing the scope's ReferenceParser as
 * articleIdParser and its LocalePathFilter as pathNormalizer. Parameters are ignored.
 */
package app.di18

import app.links2.ReferenceParser
import app.text.LocalePathFilter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PathClassifierDefinition : (Scope, ParametersHolder) -> app.hero.PathClassifier {
    override fun invoke(scope: Scope, parameters: ParametersHolder): app.hero.PathClassifier {
        return app.hero.PathClassifier(
            articleIdParser = scope.get<ReferenceParser>(null, null),
            pathNormalizer = scope.get<LocalePathFilter>(null, null)
        )
    }
}
