/*
 * Maps an Optional user into a UserToolbarIconLayout by delegating to
 * UserToolbarIconMapper.toToolbarIconLayout, which receives an empty Optional exactly as given.
 */
package section2

import app.toolbar.UserToolbarIconLayout
import app.toolbar.UserToolbarIconMapper
import app.ui.nav.UserSession
import app.util.view.Optional

class ToolbarLayoutMapper(private val receiver: UserToolbarIconMapper) :
    (Optional<UserSession.User>) -> UserToolbarIconLayout {
    override fun invoke(p1: Optional<UserSession.User>) = receiver.toToolbarIconLayout(p1)
}
