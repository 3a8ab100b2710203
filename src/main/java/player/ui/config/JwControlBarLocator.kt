package player.ui.config

import com.jwplayer.pub.ui.viewmodels.ControlbarViewModel
import com.jwplayer.pub.ui.viewmodels.UiViewModel
import com.jwplayer.pub.api.JWPlayer
import com.jwplayer.pub.api.UiGroup

class JwControlBarLocator {
    /**
     * Returns null when the player holds no view model for the control bar group, or when it is of
     * another type.
     */
    fun getControlBarViewModel(jwPlayer: JWPlayer): ControlbarViewModel? {
        val uiGroup = UiGroup.CONTROLBAR
        // The player keeps its UI view models keyed by UI group.
        val viewModel: UiViewModel? = jwPlayer.getViewModelForUiGroup(uiGroup)
        return viewModel as? ControlbarViewModel
    }

}
