// Stand-in for com.ringpublishing.tracking.TrackingIdentifierError: why the tracking SDK could not get a tracking identifier.
package com.ringpublishing.tracking

enum class TrackingIdentifierError {
    REQUEST_ERROR
}
