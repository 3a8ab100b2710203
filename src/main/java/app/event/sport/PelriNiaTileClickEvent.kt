/*
 * Carries the event id and sport type of a tile click. Equality and hashing cover both fields,
 * even though sportType is private, so two clicks on the same event and sport compare equal.
 */
package app.event.sport

import app.modules.SportType

class PelriNiaTileClickEvent(
    val eventId: String,
    private val sportType: SportType,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PelriNiaTileClickEvent) return false

        if (eventId != other.eventId) return false
        if (sportType != other.sportType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eventId.hashCode()
        // Equal events share both fields, so they produce the same hash, as hash-based collections
        // require.
        result = 31 * result + sportType.hashCode()
        return result
    }

    override fun toString(): String {
        return "PelriNiaTileClickEvent(eventId=$eventId, sportType=$sportType)"
    }
}
