/*
 * Runs a jsoup CSS selector on an element through QueryParser and Collector, and returns null
 * instead of an empty match set.
 */
package app.extensions

import logging.Logger
import org.jsoup.helper.Validate
import org.jsoup.nodes.Element
import org.jsoup.select.Collector
import org.jsoup.select.Elements
import org.jsoup.select.QueryParser
import org.jsoup.select.Selector

fun Element.selectOrNull(query: String): Elements? {
    return try {
        Validate.notEmpty(query)
        val parsedQuery = QueryParser.parse(query)
        Validate.notNull(parsedQuery)
        val resultSet = Collector.collect(parsedQuery, this)
        resultSet.takeUnless { it.isEmpty() }
    } catch (exception: Selector.SelectorParseException) {
        // A malformed query is logged together with the query text and gives null, the same as no
        // match.
        Logger.logException(exception, "Unable to perform select with a wrong query: $query")
        null
    }
}
