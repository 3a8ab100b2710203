/*
 * File-private function type mapping an optional UserSession.User to a UserToolbarIconLayout.
 */
package app.home

import app.toolbar.UserToolbarIconLayout
import app.ui.nav.UserSession
import app.util.view.Optional

private typealias ToolbarLayoutMapper = (Optional<UserSession.User>) -> UserToolbarIconLayout
