// Stand-in for com.ringpublishing.tracking.data.ContentMetadata: the tracked article (publication id and URL, source system, paid flag, content id).
package com.ringpublishing.tracking.data

import java.net.URL

data class ContentMetadata(
    val publicationId: String,
    val publicationUrl: URL,
    val sourceSystemName: String,
    val paidContent: Boolean,
    val contentId: String
)
