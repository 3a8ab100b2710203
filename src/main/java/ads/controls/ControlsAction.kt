package ads.controls

/**
 * A command AdControlsPresenter sends to ImaControlsView; sealed, so the view's checks cover every
 * case.
 */
sealed interface ControlsAction
