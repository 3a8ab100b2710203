/*
 * Emitted when the media picker is clicked, asking the view to open it.
 */
package app.reporter.community

object OpenMediaPickerAction : CommunityAction()
