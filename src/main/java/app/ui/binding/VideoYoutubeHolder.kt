/*
 * Adds nothing to NonRecyclableWidgetViewHolder; the factory builds it for
 * WidgetType.VIDEO_YOUTUBE.
 */
package app.ui.binding

import app.databinding2.FrameContainerBaseBinding

class VideoYoutubeHolder(binding: FrameContainerBaseBinding) : NonRecyclableWidgetViewHolder(binding)
