/*
 * Marker base type for the one-shot actions the community form presenter emits.
 */
package app.reporter.community

sealed class CommunityAction
