/*
 * Singleton event sent on eventSubject when the answer header view is clicked.
 */
package answercreate

import app.ui.nav.Credits

object HeaderClickEvent : Credits
