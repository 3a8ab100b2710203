// Stand-in for com.ringpublishing.tracking.data.RingPublishingTrackingConfiguration: tenant, app key and root path the tracking SDK starts with.
package com.ringpublishing.tracking.data

data class RingPublishingTrackingConfiguration(
    val tenantId: String,
    val appKey: String,
    val applicationRootPath: String
)
