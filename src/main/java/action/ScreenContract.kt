/*
 * Interface that declares no members beyond those inherited from Credits.
 */
package action

import app.ui.nav.Credits

interface ScreenContract : Credits {
}
