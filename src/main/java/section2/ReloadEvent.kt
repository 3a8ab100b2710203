package section2

/**
 * Singleton event with no payload, so all reloads are identical.
 */
object ReloadEvent : SectionEvent
