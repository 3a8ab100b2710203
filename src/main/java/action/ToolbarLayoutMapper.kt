/*
 * Maps an optional user to a toolbar icon layout through
 * UserToolbarIconMapper.toToolbarIconLayout; present and absent users both pass through unchanged.
 */
package action

import app.toolbar.UserToolbarIconLayout
import app.toolbar.UserToolbarIconMapper
import app.ui.nav.UserSession.User
import app.util.view.Optional

class ToolbarLayoutMapper(private val receiver: UserToolbarIconMapper) : (Optional<User>) -> UserToolbarIconLayout {
    override fun invoke(p1: Optional<User>): UserToolbarIconLayout {
        return receiver.toToolbarIconLayout(p1)
    }
}
