/*
 * Shared contract for every sport event model: live and finished state, polling interval, schedule
 * and sport.
 */
package app.sport.data

import app.modules.SportType

sealed interface SportEvent {
    val isLive: Boolean
    val isFinished: Boolean
    val pollingIntervalMilliseconds: Long?
    val scheduledAt: SportEventDateModel
    val sport: SportType
}
