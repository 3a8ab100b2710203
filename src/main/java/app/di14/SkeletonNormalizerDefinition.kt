/*
 * Koin definition that builds a SkeletonNormalizer and resolves its inner normalizer from the
 * scope by type, with no qualifier and no parameters.
 */
package app.di14

import lj.SkeletonNormalizer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SkeletonNormalizerDefinition : (Scope, ParametersHolder) -> SkeletonNormalizer {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): SkeletonNormalizer =
        SkeletonNormalizer(
            normalizer = scope.get(qualifier = null, parameters = null),
        )
}
