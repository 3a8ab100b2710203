/*
 * Wraps a DurationMapper received through its constructor as a private property.
 */
package io

import video.duration.DurationMapper

class VideoDurationHolder(
    private val videoDurationMapper: DurationMapper
)
