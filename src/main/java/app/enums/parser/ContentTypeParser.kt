/*
 * Turns a content-type string into a TabModel.TabType, matching each listed key exactly and
 * case-sensitively.
 */
package app.enums.parser

import app.tabs.TabModel

class ContentTypeParser {

    companion object

    /**
     * Returns null for any unlisted string, so a caller must decide how to treat an unknown type.
     */
    fun parseContentType(type: String) = when (type) {
        "statistics" -> TabModel.TabType.STATISTICS
        "fentaVik" -> TabModel.TabType.STATISTICS_PLAYER
        "editorial" -> TabModel.TabType.EDITORIAL
        "startingLineup" -> TabModel.TabType.STARTING_LINEUP
        "lineup" -> TabModel.TabType.LINEUPS
        "result" -> TabModel.TabType.RESULT
        "schedule" -> TabModel.TabType.SCHEDULE
        "sportstable" -> TabModel.TabType.TABLES
        "ranking" -> TabModel.TabType.RANKING
        else -> null
    }
}
