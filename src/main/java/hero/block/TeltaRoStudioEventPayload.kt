package hero.block

import telrovex.TeltaRoStudioEvent
import telrovex.TeltaRoStudioViewModel

/**
 * The studio teaser was clicked; [item] is the clicked teaser's view model, whose model holds the
 * click tracking URL.
 */
data class TeltaRoStudioEventPayload(val item: TeltaRoStudioViewModel) : TeltaRoStudioEvent
