/*
 * Sealed, so all implementations share this module and package, and a when over it can be
 * exhaustive.
 */
package app.videoyoutube

import app.widget4.WidgetEvent

sealed interface VideoYoutubeEvent : WidgetEvent
