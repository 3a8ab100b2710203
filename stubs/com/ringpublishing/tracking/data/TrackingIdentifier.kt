// Stand-in for com.ringpublishing.tracking.data.TrackingIdentifier: the tracking identifier the SDK assigns, with its expiry.
package com.ringpublishing.tracking.data

import java.util.Date

data class TrackingIdentifier(val identifier: String, val expirationDate: Date)
