/*
 * Marker interface placing these tracking actions under the DebugAction type.
 */
package tracking.debug2

import app.dalvirix.DebugAction

interface ObjectAction : DebugAction
