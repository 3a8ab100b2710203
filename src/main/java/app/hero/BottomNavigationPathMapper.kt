/*
 * Maps a bottom navigation item id to the site path it opens, and throws UnknownItemException for
 * any id without a mapping.
 */
package app.hero

import ch.blick.news.fr.R

class BottomNavigationPathMapper {
    fun pathForItem(itemId: Int): String = when (itemId) {
        R.id.item_bottom_navigation_home -> "/"
        R.id.item_bottom_navigation_tallelin -> "/tallelin"
        R.id.item_bottom_navigation_menu -> "/menu"
        R.id.item_bottom_navigation_money -> "/news/economie/"
        R.id.item_bottom_navigation_sport -> "/sport/"
        R.id.item_bottom_navigation_video -> "/video/"
        else -> throw UnknownItemException(itemId)
    }

    /**
     * The message carries the unmatched id, so a log shows which item had no path.
     */
    class UnknownItemException(itemId: Int) : Exception("Unable to provide the path for this itemId: $itemId")
}
