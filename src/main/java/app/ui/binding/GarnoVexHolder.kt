package app.ui.binding

import app.databinding2.FrameContainerBaseBinding

class GarnoVexHolder(binding: FrameContainerBaseBinding) : NonRecyclableWidgetViewHolder(binding)
