/*
 * Callbacks for when a sport event is selected or an action is clicked.
 */
package app.sportevent

import app.sport.data.SportEvent

interface SportEventListener {

    fun onSportEventSelected(sportEventModel: SportEvent)

    fun onActionClicked()
}
