package tracking.debug3

import tracking.TrackingModel

/**
 * Sent when a row of the tracking debug list is tapped; carries the row's model.
 */
data class DalviRixReportEvent(val report: TrackingModel)
