/*
 * Singleton SectionAction with no data, so receivers can match it by identity alone.
 */
package section2

object ClearHistoryAction : SectionAction
