/*
 * Data-free singleton action emitted by the bridge's close call.
 */
package player.bridge

object CloseAction : PlayerViewModelAction
