/*
 * Derives three yes/no states of a tennis event from its match status code: upcoming, abandoned or
 * cancelled.
 */
package app.sport.results

import app.sport.data.TennisEventModel

internal val TennisEventModel.isUpcoming: Boolean
    get() {
        // An imminent start still counts as upcoming, so a match about to begin is treated as not
        // yet played.
        return status.matchStatus == TennisEventModel.EventStatus.StatusCode.NOT_STARTED ||
            status.matchStatus == TennisEventModel.EventStatus.StatusCode.MATCH_ABOUT_TO_START
    }

internal val TennisEventModel.isAbandoned: Boolean
    get() = status.matchStatus == TennisEventModel.EventStatus.StatusCode.ABANDONED

internal val TennisEventModel.isCancelled: Boolean
    get() = status.matchStatus == TennisEventModel.EventStatus.StatusCode.CANCELLED
