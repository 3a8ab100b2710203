/*
 * Predicate that is true only when a toolbar click's itemId equals ic_user_menu.
 */
package action

import ch.blick.news.fr.R

object UserMenuItemMatcher : (ToolbarItemClickUiEvent) -> Boolean {
    override fun invoke(p1: ToolbarItemClickUiEvent): Boolean {
        return p1.itemId == R.id.ic_user_menu
    }
}
