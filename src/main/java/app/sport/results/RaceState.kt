/*
 * Reads F1 session state: which racers form the start order during qualifying, and whether the
 * session is starting, qualifying or finished. To get the start order, the code walks back from
 * the current qualification round to the latest sub-stage with results. If no such sub-stage
 * exists, it falls back to the sub-stage whose index equals the round number.
 */
package app.sport.results

import app.sport.data.SportEventF1Model

internal fun List<SportEventF1Model.SubStage>.findLastQualifiedEntry(currentQualificationRound: Int): SportEventF1Model.SubStage? {
    // Rounds are 1-based, so round 3 maps to index 2. Round 0 or a round past the list end gives
    // null.
    val currentIndex = currentQualificationRound - 1
    if (currentIndex !in indices) {
        return null
    }

    // Walking backwards lets a round that has no results yet reuse the latest earlier round. A
    // null hasResults counts as having none.
    for (index in currentIndex downTo 0) {
        val subresult = this[index]
        if (subresult.hasResults == true) {
            return subresult
        }
    }

    return null
}

internal val SportEventF1Model.startOrder: List<SportEventF1Model.Racer>?
    get() {
        val currentRound = qualificationCurrentRound ?: return null
        if (currentRound == 0) {
            return null
        }

        val qualificationResults = subStages
            ?.takeIf { it.isNotEmpty() }
            ?: return null

        // For round 2 with no results at index 0 or 1, this takes index 2. If that is absent too,
        // the start order is null.
        val parent = qualificationResults
            .findLastQualifiedEntry(currentRound)
            ?: qualificationResults.getOrNull(currentRound)

        return parent?.racers
    }

internal val SportEventF1Model.isRaceStarting: Boolean
    get() {
        return status == SportEventF1Model.Status.IN_CLEAR_GRID ||
            status == SportEventF1Model.Status.IN_GRID ||
            status == SportEventF1Model.Status.NOT_STARTED ||
            status == SportEventF1Model.Status.WARM_UP
    }

internal val SportEventF1Model.isQualifying: Boolean
    get() = type == SportEventF1Model.SessionType.QUALIFYING

/**
 * The race session is over: the model's own finished statuses (completed, finished, closed).
 */
internal val SportEventF1Model.isRaceFinished: Boolean
    get() = isFinished
