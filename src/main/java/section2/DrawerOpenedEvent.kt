/*
 * Singleton UiEvent with no data attached, which makes it an Action as well.
 */
package section2

object DrawerOpenedEvent : UiEvent
