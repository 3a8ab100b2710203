/*
 * Translates a tab id into a FeedFilter for the three known ids, returning null for any other id.
 */
package app.enums.parser

import app.modules.FeedFilter

class TabParser {

    fun parseTab(id: String): FeedFilter? {
        return when (id) {
            "highlights" -> FeedFilter.HIGHLIGHTS
            "newest" -> FeedFilter.NEWEST
            "team" -> FeedFilter.TEAM
            else -> null
        }
    }

    companion object
}
