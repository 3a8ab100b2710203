/*
 * Passes each PlaybackException to the held presenter's showError; invoke delegates to
 * forwardError so this fits (PlaybackException) -> Unit parameters.
 */
package app.oblenix

import androidx.media3.common.PlaybackException

class ShowErrorRef(private val receiver: BiteControlsPresenter) : (PlaybackException) -> Unit {
    fun forwardError(error: PlaybackException) {
        return receiver.showError(error)
    }

    override fun invoke(error: PlaybackException) {
        forwardError(error)
    }
}
