package answercreate

import app.ui.nav.Credits

/**
 * Event for when the cancel is clicked
 */
object CancelClickEvent : Credits
