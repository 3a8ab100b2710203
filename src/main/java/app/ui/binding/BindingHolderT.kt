package app.ui.binding

import app.databinding2.FrameContainerBaseBinding

/**
 * Adds no members; all behaviour comes from NonRecyclableWidgetViewHolder over FrameContainerBaseBinding.
 */
class SportLineupsHolder(
    binding: FrameContainerBaseBinding,
) : NonRecyclableWidgetViewHolder(binding)
