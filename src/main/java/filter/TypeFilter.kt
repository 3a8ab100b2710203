/*
 * Decides whether a tab type may be shown: a null type passes, as does any of nine fixed types,
 * and every other type is rejected.
 */
package filter

import app.tabs.TabModel

internal class TypeFilter {

    private val allowedTypes by lazy {
        setOf(
            TabModel.TabType.EDITORIAL,
            TabModel.TabType.LINEUPS,
            TabModel.TabType.RANKING,
            TabModel.TabType.RESULT,
            TabModel.TabType.SCHEDULE,
            TabModel.TabType.STARTING_LINEUP,
            TabModel.TabType.STATISTICS,
            TabModel.TabType.STATISTICS_PLAYER,
            TabModel.TabType.TABLES
        )
    }

    fun isAllowed(type: TabModel.TabType?): Boolean = type == null || allowedTypes.contains(type)
}
