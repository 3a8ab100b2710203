/*
 * Sealed base for action types; every subclass shares this package.
 */
package app.article2

sealed class ArticleAction
