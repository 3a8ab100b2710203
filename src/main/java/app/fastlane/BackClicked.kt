/*
 * Singleton FastlaneEvent that FastlaneViewModel emits when back is clicked.
 */
package app.fastlane

object BackClicked : FastlaneEvent
