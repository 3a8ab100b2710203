/*
 * Signals that the presenter has cleared its pending subscriptions on dispose.
 */
package answer.ui

object DisposeAction : AnswerAction()
