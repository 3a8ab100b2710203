/*
 * Singleton SegmentState that carries no data, unlike UserSegment.
 */
package app.segment

object UnknownSegment : SegmentState()
