/*
 * Derives ski event state from its result list and status: which result entry to show, whether it
 * has racers, which run is current, and whether the discipline is one of three named types. Both
 * primaryResult and roundOrder key on the size of the result list, so they change together when a
 * second entry arrives.
 */
package app.sport.results

import app.sport.data.SportEventSkiModel

/**
 * Returns the first result entry, or null when there are exactly two entries.
 */
internal val SportEventSkiModel.primaryResult: SportEventSkiModel.Result.ResultInfo?
    get() {
        val resultInfos = result.resultList
        if (resultInfos == null) {
            return null
        }

        // Two entries is also where roundOrder switches to SECOND. With exactly two entries there
        // is no primary result, and hasNoResults reports true.
        return if (resultInfos.size == 2) {
            null
        } else {
            resultInfos.firstOrNull()
        }
    }

/**
 * True when the list is null or empty, when it holds exactly two entries, or when the first
 * entry's racers are null or empty.
 */
internal val SportEventSkiModel.hasNoResults: Boolean
    get() = primaryResult?.racers.orEmpty().isEmpty()

internal val SportEventSkiModel.isTechnicalDiscipline: Boolean
    get() {
        return typeName == SportEventSkiModel.SkiDiscipline.KOMBINATION ||
            typeName == SportEventSkiModel.SkiDiscipline.RIESENSLALOM ||
            typeName == SportEventSkiModel.SkiDiscipline.SLALOM
    }

internal val SportEventSkiModel.roundOrder: RunOrder
    get() {
        // A null list or a list of 0 or 1 entries means FIRST. Two or more entries, for example
        // three, mean SECOND.
        return result.resultList?.let { resultInfos ->
            if (resultInfos.size >= 2) {
                RunOrder.SECOND
            } else {
                RunOrder.FIRST
            }
        } ?: RunOrder.FIRST
    }

internal val SportEventSkiModel.isPending: Boolean
    get() = status == SportEventSkiModel.SkiStatus.PENDING

internal val SportEventSkiModel.isBetweenRuns: Boolean
    get() = status == SportEventSkiModel.SkiStatus.BETWEEN_RUNS

internal val SportEventSkiModel.isCancelled: Boolean
    get() = status == SportEventSkiModel.SkiStatus.CANCELLED
