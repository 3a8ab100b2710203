package seldato.pip

import androidx.activity.OnBackPressedCallback

/**
 * Full screen started; the host registers the callback so that Back returns from full screen.
 */
data class FullscreenSessionAction(val session: OnBackPressedCallback)
