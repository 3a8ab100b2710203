/*
 * Forwards observed value changes to one of several player UI targets, picking the handling by the
 * integer type fixed at construction. Each branch casts target and the incoming value to the
 * classes it expects, then updates views or state on that target. A type that does not match its
 * target's class fails with ClassCastException at the first change. Types 0 to 4 each handle one
 * view or presenter, and any other type registers a lifecycle observer instead.
 */
package app.player.settings2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jwplayer.pub.api.media.adaptive.QualityLevel
import com.jwplayer.ui.views.CaptionsSubmenuView
import com.jwplayer.ui.views.CenterControlsView
import com.jwplayer.ui.views.OverlayView
import com.jwplayer.ui.views.PlaylistView
import com.lansano.otpublishers.headless.UI.Helper.a_2
import com.lansano.otpublishers.headless.UI.Helper.b_2

// One observer class serving several targets; type selects the handling for target.
class ObserverAdapter(@JvmField val target: Any, @JvmField val type: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val target = this.target as QualityLevelsPresenter
                val quality = value as QualityLevel
                // The selection is stored and flagged before the menu is hidden.
                target.selectedQualityLevel.o(quality)
                target.isQualitySelected.o(true)
                target.setMenuVisible(false)
            }
            1 -> {
                val captionsSubmenuView = this.target as CaptionsSubmenuView
                val value = value as Boolean?
                val mvp = captionsSubmenuView.c
                val isCaptionsAvailable = mvp.a.e() ?: false
                // A null value counts as true, so the submenu shows only when captions are
                // available; false always hides it (0 is VISIBLE, 8 is GONE).
                if (value ?: true) {
                    captionsSubmenuView.setVisibility(if (isCaptionsAvailable) 0 else 8)
                } else {
                    captionsSubmenuView.setVisibility(8)
                }
            }
            2 -> {
                val centerControlsView = this.target as CenterControlsView
                val it = value as Boolean?
                val value = it!!
                val presenter = centerControlsView.y
                val currentItemIndex = presenter.currentItemIndex
                val playlistSize = presenter.playlistSize
                val i = if (value) 0 else 8
                val imageView = centerControlsView.k0
                imageView.setVisibility(i)
                val i2 = if (value) 0 else 8
                val imageView2 = centerControlsView.x0
                imageView2.setVisibility(i2)
                // k0 is enabled unless the current item is the last, and x0 unless it is the
                // first; e.g. with 5 items at index 4, k0 is disabled and x0 enabled, and with a
                // single item both are disabled.
                val z = if (currentItemIndex == playlistSize - 1) false else true
                imageView2.setEnabled(currentItemIndex != 0)
                imageView.setEnabled(z)
            }
            3 -> {
                val overlayView = this.target as OverlayView
                val value = value as Boolean?
                overlayView.H(overlayView.B.b.e(), value)
            }
            4 -> {
                val playlistView = this.target as PlaylistView
                val value = value as Boolean?
                playlistView.x0 = value ?: false
                playlistView.F.n = false
                val tvPlaylistTitle = playlistView.W
                val z2 = playlistView.x0
                if (z2) {
                    tvPlaylistTitle.setGravity(17)
                    tvPlaylistTitle.setText(playlistView.B0)
                    val playlist = playlistView.y.h.e()
                    val adapter = playlistView.F
                    adapter.H(playlist, z2)
                    // Only the true branch refills the adapter with the current playlist and hides
                    // y0; the false branch just swaps the title text.
                    playlistView.y0.setVisibility(8)
                } else {
                    tvPlaylistTitle.setText(playlistView.A0)
                    tvPlaylistTitle.setGravity(17)
                }
            }
            else -> {
                val helper = this.target as b_2
                val value = value as LifecycleOwner?
                if (value == null) {
                    // A null owner is ignored; each non-null owner gets a new a_2 wrapping the
                    // helper, so emitting the same owner twice adds two observers.
                    return
                }
                value.lifecycle.addObserver(a_2(helper))
            }
        }
    }
}
