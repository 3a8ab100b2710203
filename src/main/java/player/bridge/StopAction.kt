/*
 * Data-free singleton action emitted by the bridge's stop call.
 */
package player.bridge

object StopAction : PlayerViewModelAction
