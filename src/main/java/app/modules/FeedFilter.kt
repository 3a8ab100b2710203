/*
 * Enumerates three feed filters; each constant's ordinal follows declaration order.
 */
package app.modules

enum class FeedFilter {
    HIGHLIGHTS, NEWEST, TEAM
}
