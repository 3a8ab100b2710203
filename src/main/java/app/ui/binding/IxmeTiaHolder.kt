package app.ui.binding

import app.databinding2.FrameContainerBaseBinding

class IxmeTiaHolder(binding: FrameContainerBaseBinding) : NonRecyclableWidgetViewHolder(binding)
