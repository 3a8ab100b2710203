/*
 * Hands each VolumeState, with the held presenter, to BiteControlsPresenter.emitVolumeStateFor;
 * invoke delegates here so this fits (VolumeState) -> Unit parameters.
 */
package app.oblenix

import app.bites.model.PlayerState.VolumeState as Volume

class VolumeStateRef(private val receiver: BiteControlsPresenter) : (Volume) -> Unit {
    fun volumeChanged(p0: Volume) {
        return Unit.also {
            BiteControlsPresenter.emitVolumeStateFor(receiver, p0)
        }
    }

    override fun invoke(p0: Volume) {
        volumeChanged(p0)
    }
}
