package app.toolbar

import ch.blick.news.fr.R
import app.ui.nav.UserSession
import app.util.view.Optional

class UserToolbarIconMapper {

    fun toToolbarIconLayout(optionalUser: Optional<UserSession.User>): UserToolbarIconLayout {
        return if (optionalUser.hasValue()) {
            val user = optionalUser.value
            // A user not email-only, or a null user, falls through to initials, which may themselves be null.
            if (user?.isEmailOnly == true) {
                UserToolbarIconLayout(R.drawable.ic_user_logged_in_toolbar, null)
            } else {
                UserToolbarIconLayout(null, user?.initials)
            }
        } else {
            // An empty optional means no session, so the logged-out icon is shown.
            UserToolbarIconLayout(R.drawable.ic_user_logged_out_toolbar, null)
        }
    }
}
