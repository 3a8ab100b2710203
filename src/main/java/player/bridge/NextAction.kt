/*
 * Data-free singleton action emitted by the bridge's next call.
 */
package player.bridge

object NextAction : PlayerViewModelAction
