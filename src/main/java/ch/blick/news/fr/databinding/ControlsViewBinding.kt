package ch.blick.news.fr.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.mediarouter.app.MediaRouteButton
import app.databinding3.PlayerControlsBindingBase
import ch.blick.news.fr.R
import ch.blick.news.seldato.ui.customview.LiveButton
import ch.blick.news.seldato.ui.customview.SeldaToSeekBar

/**
 * The views of the player controls layout (controls_view) under the names the controls view uses.
 * The layout's data binding keeps them in the order of their ids, under other names; this class
 * gives each its role.
 */
class ControlsViewBinding private constructor(private val layoutBinding: PlayerControlsBindingBase) {

    val root: View get() = layoutBinding.root
    val captionsButton: ImageView get() = layoutBinding.castButton
    val castButton: MediaRouteButton get() = layoutBinding.mediaRouteButton
    val castDescriptionTextView: TextView get() = layoutBinding.timeLabel
    val controlsBackground: View get() = layoutBinding.spacer
    val floatingModeEnterButton: ImageView get() = layoutBinding.playButton
    val fullscreenButton: ImageView get() = layoutBinding.rewindButton
    val liveButton: LiveButton get() = layoutBinding.liveButton
    val playPauseButton: ImageView get() = layoutBinding.fullscreenButton
    val progressText: TextView get() = layoutBinding.durationLabel
    val recommendationsButton: ImageView get() = layoutBinding.muteButton
    val seekBar: SeldaToSeekBar get() = layoutBinding.seekBar
    val soundButton: ImageView get() = layoutBinding.closeButton

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ControlsViewBinding =
            ControlsViewBinding(
                DataBindingUtil.inflate(inflater, R.layout.controls_view, parent, attachToParent)
            )
    }
}
