package app.ui.binding

import app.databinding2.FrameContainerBaseBinding

/**
 * Adds no members; all behaviour comes from SetMediaAction over FrameContainerBaseBinding.
 */
class BindingHolderX(
    binding: FrameContainerBaseBinding,
) : SetMediaAction<FrameContainerBaseBinding>(binding)
