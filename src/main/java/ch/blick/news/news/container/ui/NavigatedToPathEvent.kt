/*
 * Records a completed navigation to a path, with an optional offer id, link text and source, and a
 * flag for the initial load. Equality and hashing compare all five fields by value.
 */
package ch.blick.news.news.container.ui

import app.events.AppEvent

class NavigatedToPathEvent(
    val aureusOfferId: String?,
    val isInitialLoad: Boolean,
    val linkText: String?,
    val path: String,
    val source: PageReference.Source?,
) : AppEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigatedToPathEvent) return false

        if (aureusOfferId != other.aureusOfferId) return false
        if (isInitialLoad != other.isInitialLoad) return false
        if (linkText != other.linkText) return false
        if (path != other.path) return false
        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from the offer id (0 when null) and folds in each later field with
        // multiplier 31. An event with every nullable field null and isInitialLoad false hashes to
        // 31 times the path's hash.
        var result = aureusOfferId?.hashCode() ?: 0
        result = 31 * result + (if (isInitialLoad) 1 else 0)
        result = 31 * result + (linkText?.hashCode() ?: 0)
        result = 31 * result + path.hashCode()
        result = 31 * result + (source?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NavigatedToPathEvent(aureusOfferId=$aureusOfferId, isInitialLoad=$isInitialLoad, linkText=$linkText, path=$path, source=$source)"
    }
}
