package app.segment

import app.segment.SegmentState as DisplayMode

interface SegmentSource {

    /**
     * The [String] identifier of this data point.
     */
    val segmentId: String

    /**
     * The [DisplayMode] value of this data point.
     */
    val segmentValue: DisplayMode

    /**
     * Whether this segment currently applies, kept apart from its id and DisplayMode value.
     */
    val isSegmentActive: Boolean
}
