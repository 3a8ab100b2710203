/*
 * A stateless debug action that signals a request to close the event details view.
 */
package tracking.debug

import app.dalvirix.DebugAction

object BackEvent : DebugAction
