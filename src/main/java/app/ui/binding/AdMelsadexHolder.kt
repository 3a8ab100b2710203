/*
 * Adds nothing to NonRecyclableWidgetViewHolder; the factory builds it for
 * WidgetType.LORRONO_AD_MELSADEX.
 */
package app.ui.binding

import app.databinding2.FrameContainerBaseBinding

class AdMelsadexHolder(binding: FrameContainerBaseBinding) : NonRecyclableWidgetViewHolder(binding)
