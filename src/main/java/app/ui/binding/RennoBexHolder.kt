/*
 * Adds nothing to NonRecyclableWidgetViewHolder; the factory builds it for
 * WidgetType.SPORT_SCOREBOARD.
 */
package app.ui.binding

import app.databinding2.FrameContainerBaseBinding

class RennoBexHolder(binding: FrameContainerBaseBinding) : NonRecyclableWidgetViewHolder(binding)
