/*
 * Hands each SubtitlesState, together with the held presenter, to
 * BiteControlsPresenter.emitSubtitlesStateFor; invoke delegates here so this serves as a
 * (SubtitlesState) -> Unit.
 */
package app.oblenix

import app.bites.model.PlayerState.SubtitlesState as Subtitles

class SubtitlesStateRef(private val receiver: BiteControlsPresenter) : (Subtitles) -> Unit {
    fun subtitlesChanged(p0: Subtitles) {
        return Unit.also {
            BiteControlsPresenter.emitSubtitlesStateFor(receiver, p0)
        }
    }

    override fun invoke(p0: Subtitles) {
        subtitlesChanged(p0)
    }
}
