/*
 * Adds nothing to NonRecyclableWidgetViewHolder; the factory builds it for
 * WidgetType.SOCIAL_INSTAGRAM.
 */
package app.ui.binding

import app.databinding2.FrameContainerBaseBinding

class SocialInstagramHolder(binding: FrameContainerBaseBinding) : NonRecyclableWidgetViewHolder(binding)
