package player.ui.config

import gi0.b_2
import app.player.settings2.c_2
import oh0.d_2
import oh0.h_2

class JwControlBarLocator {
    /**
     * Returns null when the player holds no view model for the control bar group, or when it is of
     * another type.
     */
    fun getControlBarViewModel(jwPlayer: d_2): b_2? {
        val uiGroup = h_2.CONTROLBAR
        // The player keeps its UI view models keyed by UI group.
        val viewModels = (jwPlayer as ch0.c_2).H
        val viewModel: c_2? = if (viewModels.b.containsKey(uiGroup)) viewModels.b[uiGroup] else null
        return viewModel as? b_2
    }

}
