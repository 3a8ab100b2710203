/*
 * Turns a PlayerState into two Picture-in-Picture buttons, mute first and play/pause second. Each
 * button pairs a ControlType naming the action a tap performs with a drawable and a color integer,
 * all picked from one boolean. The private getters must agree so that the icon and the action
 * describe the same state.
 */
package app.hero

import app.seldato.model.PlayerState
import seldato.pip.PipAction
import seldato.pip.PipAction.ControlType
import ch.blick.news.fr.R

/**
 * Maps player state to PiP control actions
 */
class PlayerControlsMapper {

    fun buildControls(playerState: PlayerState): List<PipAction> {
        return listOf(
            createMuteControl(playerState.isMuted),
            createPlayPauseControl(playerState.isPlaying)
        )
    }

    fun createMuteControl(isMuted: Boolean): PipAction {
        val controlType = getMuteAction(isMuted)
        val iconRes = getMuteIcon(isMuted)
        val color = getMuteColor(isMuted)
        return PipAction(controlType, iconRes, color)
    }

    fun createPlayPauseControl(isPlaying: Boolean): PipAction {
        val controlType = getPlayPauseAction(isPlaying)
        val iconRes = getPlayPauseIcon(isPlaying)
        val color = getPlayPauseColor(isPlaying)
        return PipAction(controlType, iconRes, color)
    }

    private fun getMuteAction(isMuted: Boolean): ControlType {
        // The action is the opposite of the current state: a muted player gets UNMUTE together
        // with the muted icon.
        return if (isMuted) ControlType.UNMUTE else ControlType.MUTE
    }

    private fun getMuteIcon(isMuted: Boolean): Int {
        return if (isMuted) {
            R.drawable.ic_seldato_volume_muted
        } else {
            R.drawable.ic_seldato_volume_high
        }
    }

    private fun getMuteColor(isMuted: Boolean): Int {
        return if (isMuted) {
            679485
        } else {
            842578
        }
    }

    private fun getPlayPauseAction(isPlaying: Boolean): ControlType {
        // A playing player gets PAUSE with the pause icon; a stopped one gets PLAY.
        return if (isPlaying) ControlType.PAUSE else ControlType.PLAY
    }

    private fun getPlayPauseIcon(isPlaying: Boolean): Int {
        return if (isPlaying) {
            R.drawable.ic_seldato_pause
        } else {
            R.drawable.ic_seldato_play
        }
    }

    private fun getPlayPauseColor(isPlaying: Boolean): Int {
        return if (isPlaying) {
            164829
        } else {
            761885
        }
    }
}
