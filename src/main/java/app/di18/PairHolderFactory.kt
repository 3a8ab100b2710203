/*
 * Koin definition that builds an InlineArticleRelatedTracker from a path formatter and a tracker,
 * both resolved by type from the scope passed to invoke.
 */
package app.di18

import app.analytics4.InlineArticleRelatedTracker
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PairHolderFactory : Lambda<InlineArticleRelatedTracker>(2), Function2<Scope, ParametersHolder, InlineArticleRelatedTracker> {
    override fun invoke(scope: Scope, params: ParametersHolder): InlineArticleRelatedTracker =
        InlineArticleRelatedTracker(
            pathFormatter = scope.get(),
            tracker = scope.get(),
        )
}
