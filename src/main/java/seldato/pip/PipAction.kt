package seldato.pip

/**
 * One PiP control: its type, icon resource and request code to tell controls apart.
 */
data class PipAction(
    val controlType: ControlType,
    val iconResId: Int,
    val requestCode: Int) {

    /**
     * Types of the player controls available in the PiP interface.
     */
    enum class ControlType {
        MUTE,
        PAUSE,
        PLAY,
        UNMUTE
    }
}
