// Stand-in for com.ringpublishing.tracking.data.ContentPageViewSource: where a content page view came from.
package com.ringpublishing.tracking.data

enum class ContentPageViewSource {
    DEFAULT
}
