/*
 * Sealed root of the segment states; UnknownSegment and UserSegment extend it.
 */
package app.segment

sealed class SegmentState
