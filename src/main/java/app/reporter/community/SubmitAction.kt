/*
 * Emitted by `play`, with no validation of the draft beforehand.
 */
package app.reporter.community

object SubmitAction : CommunityAction()
