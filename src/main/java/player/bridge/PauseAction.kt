/*
 * Data-free singleton action emitted by the bridge's pause call.
 */
package player.bridge

object PauseAction : PlayerViewModelAction
