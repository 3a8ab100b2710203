/*
 * Carries a video error with its presenter as a bite event.
 */
package app.oblenix

data class VideoErrorEvent(
    val error: Throwable,
    val viewModel: BiteControlsPresenter
) : BiteEvent {

    override fun toString(): String =
        "CydeVoBiteVideoErrorEvent(error=$error, viewModel=$viewModel)"
}
