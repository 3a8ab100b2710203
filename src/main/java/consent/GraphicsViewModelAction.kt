package consent

/**
 * A command GraphicsPresenter sends to GraphicsView; sealed, so the view's when lists every case.
 */
sealed interface GraphicsViewModelAction
