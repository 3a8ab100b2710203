/*
 * Declares an empty marker interface, so implementing types gain no members from it.
 */
package section2

interface PageMarker
