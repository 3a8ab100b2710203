/*
 * Data-free singleton action emitted by the bridge's previous call.
 */
package player.bridge

object PreviousAction : PlayerViewModelAction
