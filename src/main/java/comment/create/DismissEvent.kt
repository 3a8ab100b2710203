/*
 * Marker event that CommentCreatePresenter.onDismiss sends through its shared event subject.
 */
package comment.create

import app.ui.nav.Credits

object DismissEvent : Credits
