/*
 * A sealed interface, so its implementations form a closed set that `when` can match exhaustively.
 */
package app.menu2

sealed interface MessageAction
