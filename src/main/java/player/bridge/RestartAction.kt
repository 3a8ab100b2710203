/*
 * Data-free singleton action emitted by the bridge's restart call.
 */
package player.bridge

object RestartAction : PlayerViewModelAction
