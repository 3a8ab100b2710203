/*
 * Singleton SectionAction that carries no payload, so equality is identity.
 */
package section2

object OpenSearchAction : SectionAction
