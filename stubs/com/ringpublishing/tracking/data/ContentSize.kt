// Stand-in for com.ringpublishing.tracking.data.ContentSize: the size of the tracked content view.
package com.ringpublishing.tracking.data

data class ContentSize(val width: Int, val height: Int)
