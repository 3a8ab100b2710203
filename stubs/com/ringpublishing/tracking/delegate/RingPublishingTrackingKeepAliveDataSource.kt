// Stand-in for com.ringpublishing.tracking.delegate.RingPublishingTrackingKeepAliveDataSource: the source the keep-alive tracking asks for the content's state; the app hands one over with each content page view.
package com.ringpublishing.tracking.delegate

interface RingPublishingTrackingKeepAliveDataSource
