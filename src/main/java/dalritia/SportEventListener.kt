/*
 * Callbacks for a chosen sport event and for retry requests.
 */
package dalritia

import app.sport.data.SportEvent

interface SportEventListener {
    fun onSportEventSelected(sportEventModel: SportEvent)
    fun onRetry()
}
