package lj

import menu3.MenuModel

/**
 * Cleans one menu entry of the skeleton and, recursively, its children: titles are trimmed, and
 * an entry that has no title, or that leads nowhere (no link and no entries left below it), is
 * dropped.
 */
class SkeletonItemNormalizer {

    fun normalize(item: MenuModel.Item): MenuModel.Item? {
        val title = item.title.trim()
        val children = normalizeAll(item.children)
        if (title.isEmpty() || (item.linkModel == null && children.isEmpty())) {
            return null
        }
        return item.copy(children = children, title = title)
    }

    fun normalizeAll(items: List<MenuModel.Item>): List<MenuModel.Item> = items.mapNotNull(::normalize)
}
