package app.ui.binding

import app.databinding2.FrameContainerBaseBinding

/**
 * Adds no members; all behaviour comes from NonRecyclableWidgetViewHolder over FrameContainerBaseBinding.
 */
class SportStartingListHolder(
    binding: FrameContainerBaseBinding,
) : NonRecyclableWidgetViewHolder(binding)
