/*
 * Singleton SectionViewModelEvent with no fields, matched by identity.
 */
package section2

import section.SectionViewModelEvent as SectionEvent

object ReloadEvent : SectionEvent
