// Stand-in for com.ringpublishing.tracking.delegate.RingPublishingTrackingKeepAliveDataSource: asked by the keep-alive tracking for the content's state.
package com.ringpublishing.tracking.delegate

import com.ringpublishing.tracking.RingPublishingTracking
import com.ringpublishing.tracking.data.ContentMetadata
import com.ringpublishing.tracking.data.KeepAliveContentStatus

interface RingPublishingTrackingKeepAliveDataSource {
    fun ringPublishingTrackingDidAskForKeepAliveContentStatus(
        ringPublishingTracking: RingPublishingTracking,
        contentMetadata: ContentMetadata
    ): List<KeepAliveContentStatus>
}
