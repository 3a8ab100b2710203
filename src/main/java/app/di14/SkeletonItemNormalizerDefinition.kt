package app.di14

import lj.SkeletonItemNormalizer
import so0.ParametersHolder
import vo0.Scope

/**
 * Creates the item normalizer; the skeleton normalizer receives it from the scope.
 */
object SkeletonItemNormalizerDefinition : (Scope, ParametersHolder) -> SkeletonItemNormalizer {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): SkeletonItemNormalizer =
        SkeletonItemNormalizer()
}
