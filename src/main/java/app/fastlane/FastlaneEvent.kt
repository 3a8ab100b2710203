/*
 * Sealed AppEvent subtype, so a when over fastlane events can be exhaustive.
 */
package app.fastlane

import app.events.AppEvent

sealed interface FastlaneEvent : AppEvent
