/*
 * Action carrying one target position; data class equality compares only that position.
 */
package actions2

data class SmoothScrollToPositionAction(val position: Int) : Action
