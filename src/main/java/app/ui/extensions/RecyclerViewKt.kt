/*
 * Reports the list's scroll offset and content size for keep-alive tracking, or null when
 * measuring throws.
 */
package app.ui.extensions

import androidx.recyclerview.widget.RecyclerView
import com.ringpublishing.tracking.data.ContentSize
import com.ringpublishing.tracking.data.KeepAliveContentStatus
import logging.Logger

fun RecyclerView.keepAliveStatus(): KeepAliveContentStatus? {
  return try {
    // Height is the full scroll range rather than the visible height, so the offset is measured
    // against it.
    val contentSize = ContentSize(
        width = measuredWidth,
        height = computeVerticalScrollRange(),
    )
    KeepAliveContentStatus(
        offset = computeVerticalScrollOffset(),
        contentSize = contentSize,
    )
  } catch (e: Exception) {
    Logger.instance.e(e, "Unable to provide KeepAliveContentStatus")
    null
  }
}
