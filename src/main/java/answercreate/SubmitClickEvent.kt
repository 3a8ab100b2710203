/*
 * Singleton event for the submit click; holds no text.
 */
package answercreate

import app.ui.nav.Credits

object SubmitClickEvent : Credits
