/*
 * Carries a request to open a path, with an optional source and an animation flag, as a value
 * object. Equality and hashing use all three fields, so two separately built actions with equal
 * values compare equal.
 */
package ch.blick.news.news.container.ui

import action.NewsContainerViewModelAction

class GoToPathAction(
    val path: String,
    val source: PageReference.Source?,
    val withAnimation: Boolean,
) : NewsContainerViewModelAction {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoToPathAction) return false

        if (path != other.path) return false
        if (source != other.source) return false
        if (withAnimation != other.withAnimation) return false

        return true
    }

    /**
     * A null source adds 0 and a true flag adds 1 after each multiply by 31.
     */
    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (if (withAnimation) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "GoToPathAction(path=$path, source=$source, withAnimation=$withAnimation)"
    }
}
