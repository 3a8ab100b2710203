package list

import app.tracking4.FirebaseTrackingEventReport
import tracking.debug2.ObjectAction

/**
 * Sent by the report list when the user picks a report, so its details screen can be opened.
 */
data class ReportEvent(val report: FirebaseTrackingEventReport) : ObjectAction
