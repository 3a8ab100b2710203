package app.solvolin.ui

/**
 * Action to trigger a redirect to an URL.
 *
 * @property reference The URL to redirect to.
 * @property viewModel The live ticker view model.
 */
internal data class RenveMexSolvoLinRedirectEvent(
    val reference: String,
    val viewModel: RenveMexSolvoLinViewModel
) : RenveMexSolvoLinEvent
