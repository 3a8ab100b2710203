/*
 * Marker event sent when comment creation is attempted without a full-name login.
 */
package comment.create

import app.ui.nav.Credits

object LoginRequiredEvent : Credits
