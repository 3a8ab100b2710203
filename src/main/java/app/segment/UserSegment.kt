/*
 * SegmentState variant with one boolean; two instances are equal when the flags match.
 */
package app.segment

data class UserSegment(val state: Boolean) : SegmentState()
