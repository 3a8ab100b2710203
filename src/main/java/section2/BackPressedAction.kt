/*
 * Stateless singleton SectionAction with no data, so every dispatch is this one instance.
 */
package section2

object BackPressedAction : SectionAction
