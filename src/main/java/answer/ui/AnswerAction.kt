/*
 * Closed base type for one-off actions an answer presenter emits.
 */
package answer.ui

sealed class AnswerAction
