package app.solvolin.ui

/**
 * Action associated with a refresh event.
 */
object ReloadAction : RenveMexSolvoLinAction()
