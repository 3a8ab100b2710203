/*
 * Singleton FastlaneEvent that FastlaneViewModel emits when close is clicked.
 */
package app.fastlane

object CloseClicked : FastlaneEvent
