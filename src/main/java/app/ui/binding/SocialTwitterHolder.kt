/*
 * Adds nothing to NonRecyclableWidgetViewHolder; the factory builds it for
 * WidgetType.SOCIAL_TWITTER.
 */
package app.ui.binding

import app.databinding2.FrameContainerBaseBinding

class SocialTwitterHolder(binding: FrameContainerBaseBinding) : NonRecyclableWidgetViewHolder(binding)
