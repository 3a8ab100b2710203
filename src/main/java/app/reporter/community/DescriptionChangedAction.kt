/*
 * Emitted after the presenter stores a new description.
 */
package app.reporter.community

object DescriptionChangedAction : CommunityAction()
