/*
 * Adds nothing to NonRecyclableWidgetViewHolder; the factory builds it for
 * WidgetType.SOCIAL_FACEBOOK.
 */
package app.ui.binding

import app.databinding2.FrameContainerBaseBinding

class SocialFacebookHolder(binding: FrameContainerBaseBinding) : NonRecyclableWidgetViewHolder(binding)
