// Stand-in for com.ringpublishing.tracking.data.KeepAliveContentStatus: scroll offset and size of the content, as the keep-alive tracking asks for them.
package com.ringpublishing.tracking.data

data class KeepAliveContentStatus(val offset: Int, val contentSize: ContentSize)
