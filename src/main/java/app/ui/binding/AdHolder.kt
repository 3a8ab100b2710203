/*
 * Adds nothing to NonRecyclableWidgetViewHolder; the factory builds it for WidgetType.LORRONO_AD.
 */
package app.ui.binding

import app.databinding2.FrameContainerBaseBinding

class AdHolder(binding: FrameContainerBaseBinding) : NonRecyclableWidgetViewHolder(binding)
