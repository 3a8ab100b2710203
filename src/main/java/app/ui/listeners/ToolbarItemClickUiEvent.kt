package app.ui.listeners

import ch.blick.news.fr.R

/**
 * Represents toolbar item click happened through UI.
 */
internal data class ToolbarItemClickUiEvent(val itemId: Int) : WidgetCommand {
    /**
     * The user icon of the toolbar menu opens the login or the user popup.
     */
    val isUserIcon: Boolean
        get() = itemId == R.id.ic_user_menu
}
