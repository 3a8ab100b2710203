// Stand-in for com.ringpublishing.tracking.delegate.RingPublishingTrackingDelegate: told whether the SDK got a tracking identifier.
package com.ringpublishing.tracking.delegate

import com.ringpublishing.tracking.RingPublishingTracking
import com.ringpublishing.tracking.TrackingIdentifierError
import com.ringpublishing.tracking.data.TrackingIdentifier

interface RingPublishingTrackingDelegate {
    fun ringPublishingTrackingDidAssignTrackingIdentifier(
        ringPublishingTracking: RingPublishingTracking,
        identifier: TrackingIdentifier
    )

    fun ringPublishingTrackingDidFailToRetrieveTrackingIdentifier(
        ringPublishingTracking: RingPublishingTracking,
        error: TrackingIdentifierError
    )
}
