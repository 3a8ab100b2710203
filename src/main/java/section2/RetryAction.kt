/*
 * Singleton SectionAction with no data, so every use refers to the same object.
 */
package section2

object RetryAction : SectionAction
