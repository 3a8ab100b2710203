/*
 * Singleton UiEvent without data, and therefore also an Action.
 */
package section2

object SettingsOpenedEvent : UiEvent
