/*
 * Maps video ids to player views. Registering an id again replaces the earlier view, and
 * releaseAll releases each view model that is present before emptying the map.
 */
package talrenix

import app.seldato.player.SeldaToPlayerView

class JwPlayerRegistry {

    private val players: MutableMap<String, SeldaToPlayerView> = HashMap()

    fun findPlayer(jwVideoId: String): SeldaToPlayerView? = players[jwVideoId]

    fun registerPlayer(view: SeldaToPlayerView, jwVideoId: String) {
        players[jwVideoId] = view
    }

    /**
     * Removing an entry does not release its view model.
     */
    fun unregisterPlayer(jwVideoId: String) {
        players.remove(jwVideoId)
    }

    /**
     * Releases the view model of every registered SeldaToPlayerView and empties the registry.
     */
    fun releaseAll() {
        players.values.forEach { seldaToPlayerView ->
            seldaToPlayerView.viewModel?.release()
        }
        players.clear()
    }
}
