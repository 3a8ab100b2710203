/*
 * Singleton SectionAction without fields, so one shared instance serves every use.
 */
package section2

object CloseAction : SectionAction
