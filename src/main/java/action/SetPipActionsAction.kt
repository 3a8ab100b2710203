package action

import seldato.pip.PipAction

/**
 * Replaces the picture-in-picture control buttons.
 */
data class SetPipActionsAction(val actions: List<PipAction>) : NewsContainerViewModelAction
