/*
 * Sealed base type of commenting actions, so a when over its subclasses can be exhaustive.
 */
package app.commenting2

sealed class CommentingAction
