/*
 * Reports a video position in milliseconds with its presenter as a bite event.
 */
package app.oblenix

data class VideoProgressEvent(
    val positionInMs: Long,
    val viewModel: BiteControlsPresenter
) : BiteEvent {

    override fun toString(): String =
        "CydeVoBiteVideoProgressEvent(positionInMs=$positionInMs, viewModel=$viewModel)"
}
