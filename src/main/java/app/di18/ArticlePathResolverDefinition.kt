/*
 * Koin definition that builds an ArticlePathResolver from the ReferenceParser and PathClassifier
 * in the scope. The caller's parameters are never read, so both types must be resolvable there.
 */
package app.di18

import app.hero.PathClassifier
import app.links2.ReferenceParser
import article.path.ArticlePathResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ArticlePathResolverDefinition : (Scope, ParametersHolder) -> ArticlePathResolver {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ArticlePathResolver {
        return ArticlePathResolver(
            articleIdParser = scope.get<ReferenceParser>(null, null),
            pathTypeProvider = scope.get<PathClassifier>(null, null)
        )
    }
}
