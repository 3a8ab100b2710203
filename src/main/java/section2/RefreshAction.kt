/*
 * Stateless singleton SectionAction, with one shared instance across all dispatches.
 */
package section2

object RefreshAction : SectionAction
