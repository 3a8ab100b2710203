/*
 * Wraps the list of PiP control actions as one value.
 */
package seldato.pip

data class FloatingPlayerSetPipActionsAction(
    val actions: List<PipAction>
)
