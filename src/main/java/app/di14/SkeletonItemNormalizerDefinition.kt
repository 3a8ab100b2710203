/*
 * Koin definition that constructs a SkeletonItemNormalizer with no dependencies; neither the scope
 * nor the parameters are read.
 */
package app.di14

import lj.SkeletonItemNormalizer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SkeletonItemNormalizerDefinition : (Scope, ParametersHolder) -> SkeletonItemNormalizer {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): SkeletonItemNormalizer =
        SkeletonItemNormalizer()
}
