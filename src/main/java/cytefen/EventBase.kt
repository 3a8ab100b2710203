/*
 * Declares an empty marker interface with no members, for other types to implement.
 */
package cytefen

interface EventBase
