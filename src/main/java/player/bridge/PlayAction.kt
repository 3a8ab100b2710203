/*
 * Data-free singleton action emitted by the bridge's play call.
 */
package player.bridge

object PlayAction : PlayerViewModelAction
