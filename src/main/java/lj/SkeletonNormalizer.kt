package lj

import menu3.Skeleton

/**
 * Normalizes a fetched skeleton before it is handed out: its menu entries go through the
 * [SkeletonItemNormalizer]; the Plus and video sections are kept as they are.
 */
class SkeletonNormalizer(
    private val normalizer: SkeletonItemNormalizer,
) {

    fun normalize(skeleton: Skeleton): Skeleton =
        skeleton.copy(menuModel = skeleton.menuModel.copy(items = normalizer.normalizeAll(skeleton.menuModel.items)))
}
