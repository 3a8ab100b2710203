/*
 * Exposes a fixed read-only set holding the single section key "news".
 */
package app.filters

object SectionFilters {
    private val sectionKeys = setOf("news")

    fun getSectionKeys(): Set<String> {
        return sectionKeys
    }
}
