package player.ui.config

import gi0.b_2
import app.player.settings2.c_2
import com.jwplayer.pub.api.JWPlayer
import com.jwplayer.pub.api.UiGroup

class JwControlBarLocator {
    /**
     * Returns null when the player holds no view model for the control bar group, or when it is of
     * another type.
     */
    fun getControlBarViewModel(jwPlayer: JWPlayer): b_2? {
        val uiGroup = UiGroup.CONTROLBAR
        // The player keeps its UI view models keyed by UI group.
        val viewModels = (jwPlayer as ch0.c_2).H
        val viewModel: c_2? = if (viewModels.b.containsKey(uiGroup)) viewModels.b[uiGroup] else null
        return viewModel as? b_2
    }

}
