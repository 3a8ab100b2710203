/*
 * Credits event with no data, shared as a single object instance.
 */
package app.commenting2

import app.ui.nav.Credits

object CommentNoOpEvent : Credits
