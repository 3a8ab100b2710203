/*
 * Adds nothing to NonRecyclableWidgetViewHolder; the factory builds it for one widget type.
 */
package app.ui.binding

import app.databinding2.FrameContainerBaseBinding

class DalraNixHolder(binding: FrameContainerBaseBinding) : NonRecyclableWidgetViewHolder(binding)
