/*
 * Immutable match key pairing a match id with its sport type.
 */
package app.sport.event

import app.modules.SportType

data class SportEventMatch(val matchId: String, val sportType: SportType) {
    override fun toString(): String {
        return "Match(matchId=$matchId, sportType=$sportType)"
    }
}
